package linkers;

import linker.BaseConfigLinker;

/**
 * One of the six global settings that kid mode links: readConfig copies the kid-mode value
 * (alternate key) into the live setting (key) on entering, applyConfig copies it back on leaving.
 * The ROM's setting names are not in the code; these keys name the pair by its place.
 */
public class SixthConfigLinker extends BaseConfigLinker {
    @Override
    public String getKey() {
        return "kid_space_linked_sixth";
    }

    @Override
    public String getAltKey() {
        return "kid_space_linked_sixth_kid_mode";
    }
}
