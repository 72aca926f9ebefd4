// Stand-in for the ad mediation SDK's load error, not the SDK: the game only passes it on.
package com.xiaomi.ad.mediation;

public class MMAdError {
}
