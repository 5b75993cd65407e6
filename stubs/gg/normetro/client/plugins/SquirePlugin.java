// Stand-in for the client's task framework: the plug-in base. On start it creates the classes of tasks()
// through the plug-in's injector, registers those whose @TaskDesc says register = true on the event bus,
// lets its TaskManager run them each game tick and calls onStart(); on stop it undoes that and calls onStop().
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginManager;

public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();

	@Inject
	private Injector injector;

	@Inject
	private EventBus eventBus;

	@Inject
	private PluginManager pluginManager;

	private boolean paintDisabled;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	protected void startUp()
	{
		for (Class<?> type : tasks())
		{
			Task task = (Task) injector.getInstance(type);
			manager.add(task);
			if (type.getAnnotation(TaskDesc.class).register())
			{
				eventBus.register(task);
			}
		}
		eventBus.register(manager);
		onStart();
	}

	@Override
	protected void shutDown()
	{
		eventBus.unregister(manager);
		manager.getTasks().forEach(eventBus::unregister);
		manager.clear();
		onStop();
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}

	// The framework's paint switch, set from its settings
	public void setPaintDisabled(boolean paintDisabled)
	{
		this.paintDisabled = paintDisabled;
	}

	public void forceStop()
	{
		pluginManager.stop(this);
	}
}
