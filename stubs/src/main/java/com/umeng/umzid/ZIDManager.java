// Stand-in for Umeng's device-id library umeng-asms (not served by any registry): UMConfigure.init
// looks this class up by name and, without it, toasts an error and stops. No device id is made;
// the common SDK calls its members by reflection and goes on without them.
package com.umeng.umzid;

public class ZIDManager {
}
