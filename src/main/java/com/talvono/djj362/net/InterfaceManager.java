package com.talvono.djj362.net;

import com.talvono.djj362.bean.event.StreetMessageEvent.DataEvent;
import com.talvono.djj362.net.event.AutoLoginEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/** The backend's account calls. */
public class InterfaceManager {
    public static class LoginInterface {
        /** Loads the configs without a user; stores the login data and posts AutoLoginEvent. */
        public static void loadConfigs() { send("api/login/configs", null, null, null); }

        /** Logs in; on success stores the user and the login data. Posts AutoLoginEvent. */
        public static void Login(String name, String pwd) {
            Map<String, String> body = new HashMap<>();
            body.put("userName", name);
            body.put("password", pwd);
            send("api/login", body, name, pwd);
        }

        private static void send(String path, Object body, String name, String pwd) {
            DataEvent<CacheUtils.LoginData> event = new DataEvent<>();
            HttpManager.call(path, body, CacheUtils.LoginData.class, event, e -> {
                boolean ok = event.success && event.response.data != null;
                if (ok) {
                    CacheUtils.saveLoginData(event.response.data);
                    if (name != null) CacheUtils.saveUser(name, pwd);
                }
                EventBus.getDefault().post(new AutoLoginEvent(ok));
            });
        }
    }
}
