package telderen.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.telderen.SquireTelderenConfig;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Flicking prayers", priority = 25)
public class FlickPrayersTask extends Task {
    private final NpcTracker state;
    private int lastFlickTick;
    private final PrayerPredictor prayerSource;
    private final SquireTelderenConfig config;

    @Inject
    public FlickPrayersTask(NpcTracker state, PrayerPredictor prayerSource, SquireTelderenConfig config){
        this.state = state;
        this.lastFlickTick = -1;
        this.prayerSource = prayerSource;
        this.config = config;
    }

    // With enable false, active prayers are clicked off and true is returned if any was inactive;
    // with enable true, every prayer is clicked.
    private boolean flickPrayers(List<Prayer> prayers, boolean enable){
        boolean anyDisabled = false;
        for(final Prayer prayer : prayers){
            if(prayer == Prayer.PROTECT_ITEM){
                continue;
            }
            if(!Prayers.isEnabled(prayer) && !enable){
                if(!Prayers.isEnabled(prayer)){
                    anyDisabled = true;
                }
            } else {
                final Widget widget = Widgets.get(prayer.getWidgetInfo());
                if(widget == null){
                    continue;
                }
                WidgetPackets.widgetFirstOption(widget);
            }
        }
        return anyDisabled;
    }

    private boolean containsGearId(int id)
    {
        int[] ids = getSetupIds(this.config.mageGear());
        int length = ids.length;

        for(int index = 0; index < length; ++index) {
            int i = ids[index];
            if (i == id) {
                return true;
            }
        }

        return false;
    }

    private int[] getSetupIds(ConfigStorageBox<EquipmentSetup> configBox) {
        EquipmentSetup eq = configBox.selected(EquipmentSetup.class);
        return eq != null ? eq.getIds() : new int[0];
    }

    @Override
    public boolean run(){
        if(!state.isLocalPlayerInArea()){
            return false;
        }

        final int currentTick = Static.getClient().getTickCount();
        Prayer tempGoodPrayer = prayerSource.predictPrayer(0, state.hasTracked());
        Prayer goodPrayer = prayerSource.predictPrayer(1, state.hasTracked());
        if(!state.isObjectNearby()){
            lastFlickTick = -1;
        }
        if(state.hasTracked()){
            if(!state.isObjectNearby()){
                goodPrayer = Prayer.PROTECT_FROM_MELEE;
            } else if(state.isObjectNearby() && lastFlickTick == -1){
                lastFlickTick = currentTick;
            } else if(currentTick - lastFlickTick <= 20){
                goodPrayer = Prayer.PROTECT_FROM_MELEE;
            }
        }

        Prayer[] offensivePrayers = this.config.rangePrayer().getPrayers();
        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        Prayer otherOffensivePrayer = this.config.magePrayer().getPrayers()[0];
        if (weapon != null && this.containsGearId(weapon.getId())) {
            offensivePrayers = this.config.magePrayer().getPrayers();
            otherOffensivePrayer = this.config.rangePrayer().getPrayers()[0];
        }

        final List<Prayer> prayers = new ArrayList<>(List.of(offensivePrayers));
        prayers.add(goodPrayer);

        if(tempGoodPrayer != null && tempGoodPrayer != goodPrayer && Prayers.isEnabled(tempGoodPrayer)) {
            WidgetPackets.widgetFirstOption(Widgets.get(tempGoodPrayer.getWidgetInfo()));
        }
        if (Prayers.isEnabled(otherOffensivePrayer)) {
            WidgetPackets.widgetFirstOption(Widgets.get(otherOffensivePrayer.getWidgetInfo()));
        }

        boolean anyDisabled = flickPrayers(prayers, false);
        if(anyDisabled){
            sleep(1);
        }
        flickPrayers(prayers, true);
        return true;
    }
}
