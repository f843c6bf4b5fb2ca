// Stand-in for the host client's annotation of one config setting.
package net.runelite.client.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lacks RuneLite's warning, secret and section members.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConfigItem
{
    int position() default -1;

    String keyName();

    String name();

    String description();

    boolean hidden() default false;

    String unhide() default "";

    String unhideValue() default "";
}
