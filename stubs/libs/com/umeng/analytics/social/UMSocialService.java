// Stand-in for umeng's com.umeng.analytics.social.UMSocialService (only declared by the code).
package com.umeng.analytics.social;

public class UMSocialService {
}
