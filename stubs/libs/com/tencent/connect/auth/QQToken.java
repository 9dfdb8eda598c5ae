// Stand-in for the QQ open SDK QQToken (no login here).
package com.tencent.connect.auth;

public class QQToken {
}
