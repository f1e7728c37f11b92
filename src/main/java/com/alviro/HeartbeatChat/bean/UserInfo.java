package com.alviro.HeartbeatChat.bean;

import com.alnelin.loginandresgiter.bean.SimpleUser;
import com.litesuits.orm.db.annotation.Table;

/**
 * The app's logged-in user: the one type the app's login service (api.UserLogin) logs in and
 * stores. LiteOrm does not inherit @Table, so the class names the user table itself.
 */
@Table("user")
public class UserInfo extends SimpleUser {
}
