// Stand-in for Xiaomi's game center account, which no registry serves.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
