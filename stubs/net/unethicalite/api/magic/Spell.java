// Stand-in for the scripting API: a spell, castable from its magic level on.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public interface Spell
{
	int getLevel();

	default boolean canCast()
	{
		return Skills.getBoostedLevel(Skill.MAGIC) >= getLevel();
	}
}
