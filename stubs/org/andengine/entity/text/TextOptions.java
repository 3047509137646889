// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.text;

public class TextOptions {
}
