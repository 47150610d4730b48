// Stand-in for eventbus.MenuItem2, a class of unknown origin that only provider/RouteSpec names (as the
// element type of getOptions) and nothing uses; it carries no members.
package eventbus;

public class MenuItem2 {
}
