/*
 * Implements UserService on top of BaseRequest and opens a LiteOrm database named by
 * AppConfig.DB_NAME. saveUser writes user objects into that database, and getDatabase exposes the
 * same instance.
 */
package com.alnelin.loginandresgiter.login;

import android.support.annotation.NonNull;

import com.litesuits.orm.LiteOrm;
import com.alnelin.common.beans.LoginStatusBean;
import com.alnelin.common.config.AppConfig;
import com.alnelin.common.network.request.BaseRequest;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserService;
import com.alnelin.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class LoginRequest extends BaseRequest implements UserService {


    private final LiteOrm database;


    public LoginRequest() {
        // context is inherited from BaseRequest, whose constructor runs before this line.
        database = LiteOrm.newSingleInstance(context, AppConfig.DB_NAME);
    }

    @Override
    public LoginStatusBean login(@NonNull IUser identity) {
        LoginStatusBean loginStatusBean = new LoginStatusBean();
        return loginStatusBean;
    }

    @Override
    public int logout(@NonNull IUser identity) {
        return 0;
    }

    @NonNull
    @Override
    public List<IUser> getUsers() {
        List<IUser> userList = new ArrayList<>();
        return userList;
    }

    /**
     * 获取用户
     *
     * @return 可以为空
     */
    @Override
    public IUser getUser() {
        return null;
    }


    @Override
    public void saveUser(IUser identity) {
        try {
            // A failed save is only logged, so callers get no signal that the user was not stored.
            database.save(identity);
        } catch (Exception e) {
            Logger.log("BaseRequest", e);
        }
    }

    @Override
    public void prepare() {

    }

    @Override
    public void release() {

    }

    public LiteOrm getDatabase() {
        return database;
    }
}
