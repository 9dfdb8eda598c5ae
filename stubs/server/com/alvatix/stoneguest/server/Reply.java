/* Part of the stub server (see StubServer): the reply envelope; status and message are always present. */
package com.alvatix.stoneguest.server;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {
    public static Map<String, Object> ok(Object result) {
        Map<String, Object> m = of(0, "成功");
        m.put("result", result);
        return m;
    }

    public static Map<String, Object> fail(int status, String message) { return of(status, message); }

    public static Map<String, Object> of(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }
}
