// Stand-in for the client's task framework: names a task and says how the manager runs it.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	// Higher runs first
	int priority() default 0;

	// Acting ends the tick's pass
	boolean blocking() default false;

	// Gets the plug-in's events
	boolean register() default false;
}
