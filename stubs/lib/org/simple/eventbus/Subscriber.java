// Stand-in for AndroidEventBus (not served by any registry).
package org.simple.eventbus;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
}
