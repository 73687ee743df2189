/* Stand-in for the DaNiu SmartPlayer native library (libSmartPlayer.so) that the room screens
 * load in a static initializer. Empty: the stand-in SmartPlayerJniV2 has no native methods. */
int smartplayer_stub_loaded(void) { return 1; }
