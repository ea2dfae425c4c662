/*
 * Holds the app's connection and session settings in the private "ServerSetting" SharedPreferences
 * file and mirrors each value in a field. The constructor loads every value once, falling back to
 * defaults for missing keys. Each setter updates its field and then queues the write with apply,
 * while getters return only the fields. As a result, changes made through another instance after
 * construction are not seen here. dropTokens resets the session values but keeps the server
 * address, the phone and the mode flags.
 */
package com.example.konkurent.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SettingSet {
    /**
     * With a null context these stay null, so any setter throws NullPointerException, while
     * getters return the field defaults: null, false and 0 for base_id instead of -1.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private String ip, my_ip, base, phone, access_token, refresh_token, user_name;
    private boolean is_local, smart_connect, is_tsd;
    private int base_id;

    public SettingSet(Context context){
        if (context!=null){
            Log.d("Context", "SettingSet");
            String PREFERENCES_NAME = "ServerSetting";
            preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            editor = preferences.edit();
            //загружаем настройки при запуске
            ip = preferences.getString("ip_address", "192.168.0.22");//ip адрес базы по умолчанию
            base = preferences.getString("base", "BASE");//имя базы по умолчанию
            is_tsd = preferences.getBoolean("is_tsd", false);
            is_local = preferences.getBoolean("is_local", true);
            smart_connect = preferences.getBoolean("smart_connect", true);
            phone = preferences.getString("phone", null);
            access_token = preferences.getString("access_token", null);
            refresh_token = preferences.getString("refresh_token", null);
            base_id = preferences.getInt("base_id", -1);
            user_name = preferences.getString("user_name", "Admin");
            my_ip =  preferences.getString("my_ip", "0.0.0.0");
        }
    }
    //***Установки для локалки***
    //Установка настроек (IP адрес, имя базы и id базы)
    public void set_base(String ip, String base, int base_id){
        this.ip = ip;
        this.base = base;
        this.base_id = base_id;
        editor.putString("ip_address", this.ip);
        editor.putString("base", this.base);
        editor.putInt("base_id", this.base_id);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the call does not block the UI thread.
        editor.apply();
    }
    public String get_ip(){
        return ip;
    }
    public void setIp(String ip){
        this.ip = ip;
        editor.putString("ip_address", this.ip);
        editor.apply();
    }

    public void setMy_ip(String my_ip) {
        this.my_ip = my_ip;
        editor.putString("my_ip", this.my_ip);
        editor.apply();
    }

    public String getMy_ip() {
        return my_ip;
    }

    public void setBase(String base){
        this.base = base;
        editor.putString("base", this.base);
        editor.apply();
    }
    public void setIs_tsd(boolean is_tsd){
        this.is_tsd = is_tsd;
        editor.putBoolean("is_tsd", is_tsd);
        editor.apply();
    }
    public void setIs_local(boolean is_local){
        this.is_local = is_local;
        editor.putBoolean("is_local", this.is_local);
        editor.apply();
    }
    public void setSmart_connect(boolean smart_connect){
        this.smart_connect = smart_connect;
        editor.putBoolean("smart_connect", smart_connect);
        editor.apply();
    }
    public boolean getSmart_connect(){
        return smart_connect;
    }
    public String get_base(){
        return base;
    }
    public boolean get_tsd(){
        return this.is_tsd;
    }
    public boolean getLocal(){return is_local;}

    public void setPhone(String phone){
        this.phone = phone;
        editor.putString("phone", phone);
        editor.apply();
    }
    public String getPhone(){
        return phone;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
        editor.putString("access_token", access_token);
        editor.apply();
    }

    public String getAccess_token(){
        return access_token;
    }

    public void setRefresh_token(String refresh_token){
        this.refresh_token = refresh_token;
        editor.putString("refresh_token", refresh_token);
        editor.apply();
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setUser_name(String user_name){
        this.user_name = user_name;
        editor.putString("user_name", this.user_name);
        editor.apply();
    }
    public String getUser_name(){
        return user_name;
    }

    /**
     * Writing null through the editor removes the key, so a later SettingSet reads the constructor
     * defaults again. user_name and base_id get their defaults written explicitly to match.
     */
    public void dropTokens() {
        refresh_token = null;
        access_token = null;
        user_name = "Admin";
        base_id = -1;
        editor.putString("refresh_token", null);
        editor.putString("access_token", null);
        editor.putString("user_name", "Admin");
        editor.putInt("base_id", -1);
        editor.apply();
    }
    /**
     * -1 means no base was stored, either before the first set_base or after dropTokens.
     */
    public int getBase_id(){
        return base_id;
    }
}
