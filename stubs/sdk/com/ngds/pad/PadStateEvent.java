/* Stand-in for the game-controller (pad) service, a device: only what the game calls. */
package com.ngds.pad;

public class PadStateEvent {
}
