// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.engine.options.resolutionpolicy;

/** Stretches the camera over the whole surface; the mapping itself is done by the engine. */
public class FillResolutionPolicy {
}
