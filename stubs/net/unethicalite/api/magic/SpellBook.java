// Stand-in for the scripting API: the spells that the plug-in casts, with their magic levels.
package net.unethicalite.api.magic;

public class SpellBook
{
	public enum Standard implements Spell
	{
		/**
		 * Only this spell is listed here, while the game's standard spell book has many more.
		 */
		TELEPORT_TO_HOUSE(40);

		private final int level;

		Standard(int level)
		{
			this.level = level;
		}

		@Override
		public int getLevel()
		{
			return level;
		}
	}

	public enum Ancient implements Spell
	{
		BLOOD_BURST(68),
		BLOOD_BARRAGE(92);

		private final int level;

		Ancient(int level)
		{
			this.level = level;
		}

		@Override
		public int getLevel()
		{
			return level;
		}
	}
}
