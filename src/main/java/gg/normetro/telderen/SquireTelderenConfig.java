package gg.normetro.telderen;

import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

public interface SquireTelderenConfig {

    default boolean useBloodBarrage() {
        return true;
    }

    default boolean useBlowpipe() {
        return false;
    }

    default boolean turnOffRun() {
        return false;
    }

    default boolean altarTeleport() {
        return false;
    }

    default ConfigStorageBox<EquipmentSetup> mageGear() {
        return new ConfigStorageBox<>(null);
    }

    default ConfigStorageBox<EquipmentSetup> rangedGear() {
        return new ConfigStorageBox<>(null);
    }

    default OffensivePrayer rangePrayer() {
        return OffensivePrayer.RIGOUR;
    }

    default OffensivePrayer magePrayer() {
        return OffensivePrayer.AUGURY;
    }
}
