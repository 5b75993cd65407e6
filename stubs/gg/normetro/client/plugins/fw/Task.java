// Stand-in for the client's task framework: one step that the manager tries each game tick.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	TaskManager manager;

	// True when the task acted
	public abstract boolean run();

	// The manager skips its next ticks
	protected void sleep(int ticks)
	{
		manager.sleep(ticks);
	}
}
