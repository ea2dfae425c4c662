package com.example.konkurent.db;

import com.example.konkurent.ui.settings.SettingSet;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens a Jaybird connection to the shop's Firebird database chosen in the settings.
 */
public class BaseConect {
    private static final String USER = "SYSDBA";
    private static final String PASSWORD = "masterkey";

    /**
     * The base path is absolute (e.g. /var/lib/firebird/3.0/data/x.fdb), which gives the '//' Jaybird wants.
     */
    public static Connection getConnectionNew(SettingSet setting) throws SQLException {
        try {
            Class.forName("org.firebirdsql.jdbc.FBDriver");
        } catch (ClassNotFoundException e) {
            throw new SQLException("Firebird driver not found", e);
        }
        String url = "jdbc:firebirdsql://" + setting.get_ip() + ":3050/" + setting.get_base() + "?encoding=UTF8";
        return DriverManager.getConnection(url, USER, PASSWORD);
    }
}
