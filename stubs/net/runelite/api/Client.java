// Stand-in for the game client's API (net.runelite.api.Client): no game runs here. It holds the small
// game state that the example and the tests set, and records in order every action that the plug-in sends.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unlike RuneLite's Client, an interface the running game implements, this is a class whose
 * getters hand back its own fields, so tests fill the returned lists and maps directly.
 */
public class Client
{
	private int tickCount;
	private int plane;
	private int[] mapRegions = new int[0];
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private Player localPlayer;
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<TileItem> groundItems = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	private final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	private final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	private final List<World> worlds = new ArrayList<>();
	private final List<String> actions = new ArrayList<>();
	private int specEnergy;
	private int runEnergy;
	private boolean specEnabled;
	private boolean runEnabled;
	private boolean staminaBoosted;
	private boolean poisoned;
	private boolean venomed;

	public int getTickCount()
	{
		return tickCount;
	}

	public void setTickCount(int tickCount)
	{
		this.tickCount = tickCount;
	}

	public int getPlane()
	{
		return plane;
	}

	public void setPlane(int plane)
	{
		this.plane = plane;
	}

	public int[] getMapRegions()
	{
		return mapRegions;
	}

	public void setMapRegions(int... mapRegions)
	{
		this.mapRegions = mapRegions;
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void setVarbit(int varbit, int value)
	{
		varbits.put(varbit, value);
	}

	public Player getLocalPlayer()
	{
		return localPlayer;
	}

	public void setLocalPlayer(Player localPlayer)
	{
		this.localPlayer = localPlayer;
	}

	public List<NPC> getNpcs()
	{
		return npcs;
	}

	public List<TileObject> getTileObjects()
	{
		return tileObjects;
	}

	public List<TileItem> getGroundItems()
	{
		return groundItems;
	}

	public List<Item> getInventory()
	{
		return inventory;
	}

	public Map<EquipmentInventorySlot, Item> getEquipment()
	{
		return equipment;
	}

	/**
	 * A skill never set reads as level 1 here, and its boosted level as its real one; the real
	 * client reports the player's actual levels.
	 */
	public int getRealSkillLevel(Skill skill)
	{
		return levels.getOrDefault(skill, 1);
	}

	public int getBoostedSkillLevel(Skill skill)
	{
		return boostedLevels.getOrDefault(skill, getRealSkillLevel(skill));
	}

	public void setSkillLevel(Skill skill, int level, int boostedLevel)
	{
		levels.put(skill, level);
		boostedLevels.put(skill, boostedLevel);
	}

	public Set<Prayer> getActivePrayers()
	{
		return activePrayers;
	}

	public List<World> getWorlds()
	{
		return worlds;
	}

	public int getSpecEnergy()
	{
		return specEnergy;
	}

	public void setSpecEnergy(int specEnergy)
	{
		this.specEnergy = specEnergy;
	}

	public boolean isSpecEnabled()
	{
		return specEnabled;
	}

	public void setSpecEnabled(boolean specEnabled)
	{
		this.specEnabled = specEnabled;
	}

	public int getRunEnergy()
	{
		return runEnergy;
	}

	public void setRunEnergy(int runEnergy)
	{
		this.runEnergy = runEnergy;
	}

	public boolean isRunEnabled()
	{
		return runEnabled;
	}

	public void setRunEnabled(boolean runEnabled)
	{
		this.runEnabled = runEnabled;
	}

	public boolean isStaminaBoosted()
	{
		return staminaBoosted;
	}

	public void setStaminaBoosted(boolean staminaBoosted)
	{
		this.staminaBoosted = staminaBoosted;
	}

	public boolean isPoisoned()
	{
		return poisoned;
	}

	public void setPoisoned(boolean poisoned)
	{
		this.poisoned = poisoned;
	}

	public boolean isVenomed()
	{
		return venomed;
	}

	public void setVenomed(boolean venomed)
	{
		this.venomed = venomed;
	}

	// Every action that the plug-in sends, in order
	public List<String> getActions()
	{
		return actions;
	}

	public void send(String action)
	{
		actions.add(action);
	}
}
