/*
 * A chainable route made of menu options, an activity class and the next route.
 */
package provider;

import eventbus.MenuItem2;

public interface RouteSpec {
    MenuItem2[] getOptions();
    Class<?> getActivityClass();
    RouteSpec getNext();
}
