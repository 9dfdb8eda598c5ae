// Stand-in for the Weibo SDK 3.x BaseResponse (no response arrives here).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
}
