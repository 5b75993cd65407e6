// Stand-in for the client's task framework: runs the tasks once a game tick, highest priority first;
// a blocking task that acts ends the pass, and a task's exception is logged while the pass goes on.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager
{
	private static final Logger log = Logger.getLogger(TaskManager.class.getName());

	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;
	private int sleepTicks;

	public void add(Task task)
	{
		task.manager = this;
		tasks.add(task);
		tasks.sort(Comparator.comparingInt((Task t) -> describe(t).priority()).reversed());
	}

	public List<Task> getTasks()
	{
		return List.copyOf(tasks);
	}

	public void clear()
	{
		tasks.clear();
	}

	// The name of the last task that acted
	public String getCurrentTask()
	{
		return currentTask;
	}

	void sleep(int ticks)
	{
		sleepTicks = Math.max(sleepTicks, ticks);
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}
		// by index: a task that stops the plug-in empties the list and so ends the pass
		for (int i = 0; i < tasks.size(); i++)
		{
			TaskDesc desc = describe(tasks.get(i));
			try
			{
				if (tasks.get(i).run())
				{
					currentTask = desc.name();
					if (desc.blocking())
					{
						return;
					}
				}
			}
			catch (RuntimeException e)
			{
				log.warning(desc.name() + " failed: " + e);
			}
		}
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
