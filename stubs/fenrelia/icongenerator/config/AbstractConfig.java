// Stand-in for the launcher's plug-in API (not to be had here): the home-screen configuration
// that the launcher hands to the icon maker.
package fenrelia.icongenerator.config;

public abstract class AbstractConfig {
    /** The home-screen layout; 1 is the squared one. */
    public abstract int getLayout();
}
