/*
 * Runs the marketing screen's database work on background threads and hands the results back on
 * the main thread through one of three callback interfaces. Each loading or saving method opens
 * its own connection from the saved settings, runs a stored procedure or SQL on a new thread, and
 * posts onSuccess or onError through uiHandler. The constructor used decides which callback field
 * is set, so an instance can serve only the methods that use that callback. stopThreads interrupts
 * the running workers. Each worker checks the interrupt flag just before posting, so a task
 * interrupted before that check posts nothing.
 */
package com.example.konkurent.ui.marketing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.konkurent.db.BaseConect;
import com.example.konkurent.ui.settings.SettingSet;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MarketingTasks {
    /**
     * Connection settings read through SettingSet; every worker passes them to
     * BaseConect.getConnectionNew.
     */
    SettingSet setting;
    /**
     * Bound to the main looper, so every callback runs on the UI thread, whichever thread created
     * this object.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Only the callback matching the constructor used is set, and the rest stay null. getActions
     * needs callback, addAction and updAction need callbackAdd, and getMakers and getActionMakers
     * need callbackMakers.
     */
    Callback callback;
    CallbackAdd callbackAdd;
    CallbackMakers callbackMakers;
    /**
     * Each field holds the most recently started worker of its kind so that stopThreads can reach
     * it. Starting the same task again replaces the reference, and the earlier thread can then no
     * longer be interrupted from here.
     */
    Thread threadSearch, threadEdit;
    Thread threadAdd, threadMaker, threadUpd;

    /**
     * Receives the parsed action list from getActions.
     */
    public interface  Callback {
        void onSuccess(List<Action> result);
        void onError(String error);
    }
    /**
     * Receives a status message from addAction and updAction.
     */
    public interface  CallbackAdd {
        void onSuccess(String result);
        void onError(String error);
    }
    /**
     * Receives id/name pairs from getMakers and getActionMakers.
     */
    public interface  CallbackMakers {
        void onSuccess(List<Maker> result);
        void onError(String error);
    }
    public MarketingTasks(Context c, Callback mCallback) {
        setting = new SettingSet(c);
        callback = mCallback;
    }
    public MarketingTasks(Context c, CallbackAdd mCallback) {
        setting = new SettingSet(c);
        callbackAdd = mCallback;
    }
    public MarketingTasks(Context c, CallbackMakers mCallback) {
        setting = new SettingSet(c);
        callbackMakers = mCallback;
    }
    /**
     * Serves a screen that needs both the lookup lists and save results. Here callback stays null,
     * so getActions must not be called on this instance.
     */
    public MarketingTasks(Context c, CallbackMakers mCallback, CallbackAdd mCallbackAdd) {
        setting = new SettingSet(c);
        callbackAdd = mCallbackAdd;
        callbackMakers = mCallback;
    }
    /**
     * Loads all actions through the PWS_MK_ACTIONS_FIND procedure. The list is filled on the
     * worker and handed to callback.onSuccess whole, after every row has been read.
     */
    public void getActions() {
        List<Action> actionList = new ArrayList<>();
        threadSearch = new Thread(() -> {
            // Try-with-resources closes the connection when the lambda leaves this block,
            // including on the early returns after an interrupt.
            try (Connection connection = BaseConect.getConnectionNew(setting)) {
                try {
                    String storedProcedure = "{CALL PWS_MK_ACTIONS_FIND()}";
                    CallableStatement callableStatement = connection.prepareCall(storedProcedure);
                    boolean haveResult = callableStatement.execute();
                    if (haveResult) {
                        ResultSet rs = callableStatement.getResultSet();
                        while (rs.next()) {
                            // Columns map by position (three ints, a string, two dates, a float, a
                            // string and an int) in the order the Action constructor takes them.
                            // Any change to the procedure's column order must be mirrored here.
                            Action action = new Action(rs.getInt(1), rs.getInt(2), rs.getInt(3), rs.getString(4),
                                    rs.getDate(5), rs.getDate(6), rs.getFloat(7), rs.getString(8), rs.getInt(9) );
                            actionList.add(action);
                        }
                        callableStatement.close();
                        connection.close();

                        // Checked only after the rows are read and the connection is closed, so an
                        // interrupt drops the result but not the query.
                        if (Thread.currentThread().isInterrupted()) return;
                        uiHandler.post(() -> callback.onSuccess(actionList));
                    } else {
                        // execute returns false when the call yields an update count instead of a
                        // result set. That case is reported as an error rather than as an empty
                        // list.
                        if (Thread.currentThread().isInterrupted()) return;
                        uiHandler.post(() -> callback.onError("Помилка з'єднання з БД"));
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    if (Thread.currentThread().isInterrupted()) return;
                    uiHandler.post(() -> callback.onError(e.getMessage()));
                }
            } catch (SQLException e) {
                // Reached when the connection cannot be opened, or when closing it on leaving the
                // resource block fails.
                e.printStackTrace();
                if (Thread.currentThread().isInterrupted()) return;
                uiHandler.post(() -> callback.onError(e.getMessage()));
            }

        });
        // Returns at once; the result arrives later on the main thread.
        threadSearch.start();
    }
    /**
     * Creates one action from an ActionInsert as a chain of dependent inserts: the action row, a
     * pack tied to it, one record tying the pack to the chosen item, one rule per filter string
     * and one profit rule. Each step runs only if the step before produced an id or a row.
     * Otherwise the matching error message is posted and the chain stops.
     */
    public void addAction(ActionInsert action) {
        threadAdd = new Thread(() -> {
            try (Connection connection = BaseConect.getConnectionNew(setting)) {
                try {
                    // The steps are one transaction: it is committed only with the profit row, and
                    // a failed step leaves nothing, since closing the connection rolls it back.
                    connection.setAutoCommit(false);
                    // 1. Вставка в T_MK_ACTIONS
                    int MK_ACTION_ID = -1;
                    // -1 means no id was returned. The ids read from the RETURNING clauses are
                    // checked against it before the next step.
                    int MKA_PACK_ID = -1;
                    String sql;
                    // With dates, DATE_BEGIN and DATE_END are bound as parameters 2 and 3. Without
                    // them, those columns are left out of the insert and get whatever the table
                    // gives omitted columns.
                    if (action.isHaveDate()) {
                        sql = "INSERT INTO T_MK_ACTIONS (MK_ACTION_TYPE_ID, IS_FIXED, IS_BLOCK," +
                                "TOKEN, IS_ACTIVE, DATE_BEGIN, DATE_END, WEIGHT, IS_FORCED) " +
                                "VALUES (0, 1, NULL, ?, 1, ?, ?, 1000, 0) returning MK_ACTION_ID;";
                    } else {
                        sql = "INSERT INTO T_MK_ACTIONS (MK_ACTION_TYPE_ID, IS_FIXED, IS_BLOCK," +
                                "TOKEN, IS_ACTIVE, WEIGHT, IS_FORCED) " +
                                "VALUES (0, 1, NULL, ?, 1, 1000, 0) returning MK_ACTION_ID;";
                    }
                    PreparedStatement statement = connection.prepareStatement(sql);
                    if (!action.isHaveDate()) {
                        statement.setString(1, action.getName());
                    } else {
                        statement.setString(1, action.getName());
                        statement.setDate(2, action.getDate_begin());
                        statement.setDate(3, action.getDate_end());
                    }
                    // RETURNING makes the insert yield a result set, so it runs through
                    // executeQuery. The loop keeps the last id read, and if no row comes back the
                    // value stays -1.
                    ResultSet rs = statement.executeQuery();
                    while (rs.next()) {
                        MK_ACTION_ID = rs.getInt(1);
                    }
                    statement.close();
                    if (MK_ACTION_ID > -1) {
                        try {
                            // 2. Вставка в T_MKA_PACKS
                            sql = "INSERT INTO T_MKA_PACKS (MK_ACTION_ID, TAG) " +
                                    "VALUES (?, 'list') returning MKA_PACK_ID;";
                            // The pack is tagged 'list', the same tag that getFilterDefault and
                            // getFilterCount in SimpleXmlParser name in <tag>list</tag>.
                            PreparedStatement statementPack = connection.prepareStatement(sql);
                            statementPack.setInt(1, MK_ACTION_ID);
                            ResultSet rsPack = statementPack.executeQuery();
                            while (rsPack.next()) {
                                MKA_PACK_ID = rsPack.getInt(1);
                            }
                            statementPack.close();
                            if (MKA_PACK_ID > -1) {
                                try {
                                    // 3. Вставка в T_MKA_PACK_RECORDS
                                    sql = "INSERT INTO T_MKA_PACK_RECORDS (MKA_PACK_ID, FOREIGN_ID, FOREIGN_TYPE) " +
                                            "VALUES (?, ?, ?);";
                                    PreparedStatement statementRec = connection.prepareStatement(sql);
                                    statementRec.setInt(1, MKA_PACK_ID);
                                    // The pack record ties the pack to the item chosen in the
                                    // form, using the id and type string held by the ActionInsert.
                                    statementRec.setInt(2, action.getPACK_ID());
                                    statementRec.setString(3, action.getPACK_TYPE());
                                    int recordsInserted = statementRec.executeUpdate();
                                    statementRec.close();
                                    if (recordsInserted > 0) {
                                        try {
                                            // 4. Вставка в T_MKA_RULES (для фільтрів)
                                            sql = "INSERT INTO T_MKA_RULES (MK_ACTION_ID, RULE_TYPE_ID, XML) VALUES (?, ?, ?)";
                                            // Every filter string becomes its own rule row with
                                            // RULE_TYPE_ID 1. An empty filter list adds none, and
                                            // the chain still goes on to the profit rule. For
                                            // example, two filters give two type-1 rows and then
                                            // one type-2 row below.
                                            for (String filter : action.getFilters()) {
                                                Log.d("filter", filter);
                                                PreparedStatement statementRul = connection.prepareStatement(sql);
                                                statementRul.setInt(1, MK_ACTION_ID);
                                                statementRul.setInt(2, 1);
                                                statementRul.setString(3, filter);
                                                statementRul.executeUpdate();
                                                statementRul.close();
                                            }
                                            // 5. Вставка в T_MKA_RULES (для вигоди)
                                            PreparedStatement statementPro = connection.prepareStatement(sql);
                                            statementPro.setInt(1, MK_ACTION_ID);
                                            statementPro.setInt(2, 2);
                                            statementPro.setString(3, action.getProfit());
                                            int rowsInserted = statementPro.executeUpdate();
                                            statementPro.close();

                                            // The work is committed only here, and the commit
                                            // comes before the interrupt check, so an add that is
                                            // stopped at this point still keeps its rows. If no
                                            // profit row was inserted, nothing is committed and
                                            // neither callback is posted.
                                            if (rowsInserted > 0) {
                                                connection.commit();
                                                if (Thread.currentThread().isInterrupted()) return;
                                                uiHandler.post(() -> callbackAdd.onSuccess("Акція успішно створена!"));
                                            }
                                        } catch (SQLException e) {
                                            if (Thread.currentThread().isInterrupted()) return;
                                            uiHandler.post(() -> callbackAdd.onError(e.getMessage()));
                                        }
                                    } else {
                                        if (Thread.currentThread().isInterrupted()) return;
                                        uiHandler.post(() -> callbackAdd.onError("Не вдалося створити запис в T_MKA_PACK_RECORDS"));
                                    }
                                } catch (SQLException e) {
                                    if (Thread.currentThread().isInterrupted()) return;
                                    uiHandler.post(() -> callbackAdd.onError(e.getMessage()));
                                }
                            } else {
                                if (Thread.currentThread().isInterrupted()) return;
                                uiHandler.post(() -> callbackAdd.onError("Не вдалося створити запис в T_MKA_PACKS"));
                            }
                        } catch (SQLException e) {
                            if (Thread.currentThread().isInterrupted()) return;
                            uiHandler.post(() -> callbackAdd.onError(e.getMessage()));
                        }
                    } else {
                        if (Thread.currentThread().isInterrupted()) return;
                        uiHandler.post(() -> callbackAdd.onError("Не вдалося створити запис в T_MK_ACTIONS"));
                    }
                    connection.close();
                    statement.close();
                    connection.close();
                } catch (SQLException e) {
                    if (Thread.currentThread().isInterrupted()) return;
                    uiHandler.post(() -> callbackAdd.onError(e.getMessage()));
                }
            } catch (Exception e) {
                // The outer catch takes any Exception, so failures in opening or closing the
                // connection and errors from the ActionInsert getters also reach onError.
                if (Thread.currentThread().isInterrupted()) return;
                uiHandler.post(() -> callbackAdd.onError(e.getMessage()));
            }
        });
        threadAdd.start();
    }
    /**
     * Overwrites the editable columns of one T_MK_ACTIONS row, chosen by its action id, with the
     * values held in the Action.
     */
    public void updAction(Action action)
    {
        threadUpd = new Thread(() -> {
            try (Connection connection = BaseConect.getConnectionNew(setting)) {
                try {
                    String sql = "UPDATE T_MK_ACTIONS" +
                            " SET " +
                            "    IS_FIXED = ?," +
                            "    TOKEN = ?," +
                            "    IS_ACTIVE = ?," +
                            "    DATE_BEGIN = ?," +
                            "    DATE_END = ?," +
                            "    WEIGHT = ?" +
                            "WHERE (MK_ACTION_ID = ?);";
                    PreparedStatement statement = connection.prepareStatement(sql);
                    // Parameters 1 to 7 follow the placeholders in order; the last one binds the
                    // id in the WHERE clause.
                    statement.setInt(1, action.getOIS_FIXED());
                    statement.setString(2, action.getOTOKEN());
                    statement.setInt(3, action.getOIS_ACTIVE());
                    statement.setDate(4, action.getBegin());
                    statement.setDate(5, action.getEnd());
                    statement.setFloat(6, action.getOWEIGHT());
                    statement.setInt(7, action.getOACTION_ID());
                    int updatedRows = statement.executeUpdate();
                    statement.close();
                    connection.close();
                    if (Thread.currentThread().isInterrupted()) return;
                    // A zero row count is still delivered through onSuccess, with a message saying
                    // the action was not found, and not through onError.
                    if (updatedRows > 0) {
                        uiHandler.post(() -> callbackAdd.onSuccess("Зміни застосовані!"));
                    } else
                        uiHandler.post(() -> callbackAdd.onSuccess("Акції не знайдено?"));
                } catch (SQLException e) {
                    if (Thread.currentThread().isInterrupted()) return;
                    uiHandler.post(() -> callbackAdd.onError(e.getMessage()));
                }
            } catch (Exception e) {
                if (Thread.currentThread().isInterrupted()) return;
                uiHandler.post(() -> callbackAdd.onError(e.getMessage()));
            }
        });
        threadUpd.start();
    }
    /**
     * Loads id/name pairs for a picker, with type choosing the source. For example, type 0 reads
     * groups sorted by name, type 1 reads makers, and 2 or any other value reads at most 100
     * visible, active items allowed in discounts.
     */
    public void getMakers(int type) {
        List<Maker> makerList = new ArrayList<>();
        threadMaker = new Thread(() -> {
            try (Connection connection = BaseConect.getConnectionNew(setting)) {
                try {
                    String sql;
                    if (type == 0) sql = "select grp_id, grp_name from t_nomen_groups order by grp_name";
                    else if (type == 1) sql = "select maker_id, maker_name from t_makers order by maker_name";
                    else sql = "select first(100) nomen_id, nomen_name from t_nomens where IS_VISIBLE = 1 and IS_ACTIVE = 1 and IS_IN_DISCOUNT = 1 order by nomen_name";
                    PreparedStatement statement = connection.prepareStatement(sql);
                    boolean haveResult = statement.execute();
                    if (haveResult) {
                        ResultSet rs = statement.getResultSet();
                        while (rs.next()) {
                            // Maker serves here only as an id/name pair, whichever table the rows
                            // come from.
                            Maker maker = new Maker(rs.getInt(1), rs.getString(2));
                            makerList.add(maker);
                        }
                        statement.close();
                        connection.close();
                        if (Thread.currentThread().isInterrupted()) return;
                        uiHandler.post(() -> callbackMakers.onSuccess(makerList));
                    } else
                    {
                        if (Thread.currentThread().isInterrupted()) return;
                        uiHandler.post(() -> callbackMakers.onError("Нічого не знайдено"));
                    }
                    statement.close();
                    connection.close();
                } catch (SQLException e) {
                    if (Thread.currentThread().isInterrupted()) return;
                    uiHandler.post(() -> callbackMakers.onError(e.getMessage()));
                }
            }
            catch (Exception e) {
                if (Thread.currentThread().isInterrupted()) return;
                uiHandler.post(() -> callbackMakers.onError(e.getMessage()));
            }
        });
        threadMaker.start();
    }
    /**
     * Loads the items attached to one action through PKS_MK_ACTION_DETAIL, taking column 3 as the
     * id and column 5 as the name.
     */
    public void getActionMakers(int action_id) {
        List<Maker> makerList = new ArrayList<>();
        // Shares threadMaker with getMakers, so stopThreads reaches only whichever of the two was
        // started last.
        threadMaker = new Thread(() -> {
            try (Connection connection = BaseConect.getConnectionNew(setting)) {
                try {
                    String storedProcedure = "{CALL PKS_MK_ACTION_DETAIL(?)}";
                    CallableStatement statement = connection.prepareCall(storedProcedure);
                    statement.setInt(1, action_id);
                    boolean haveResult = statement.execute();
                    if (haveResult) {
                        ResultSet rs = statement.getResultSet();
                        while (rs.next()) {
                            Maker maker = new Maker(rs.getInt(3), rs.getString(5));
                            makerList.add(maker);
                        }
                        statement.close();
                        connection.close();
                        if (Thread.currentThread().isInterrupted()) return;
                        uiHandler.post(() -> callbackMakers.onSuccess(makerList));
                    } else {
                        if (Thread.currentThread().isInterrupted()) return;
                        uiHandler.post(() -> callbackMakers.onError("Нічого не знайдено"));
                    }
                    statement.close();
                    connection.close();
                } catch (SQLException e) {
                    if (Thread.currentThread().isInterrupted()) return;
                    uiHandler.post(() -> callbackMakers.onError(e.getMessage()));
                }
            }
            catch (Exception e) {
                if (Thread.currentThread().isInterrupted()) return;
                uiHandler.post(() -> callbackMakers.onError(e.getMessage()));
            }
        });
        threadMaker.start();
    }
    /**
     * Interrupts every worker field whose thread is still alive. Workers look at the flag only
     * before posting, so this mainly suppresses their callbacks; nothing in this code stops
     * database work already under way.
     */
    public void stopThreads() {
        if (threadSearch != null) {
            if (threadSearch.isAlive()) {
                threadSearch.interrupt();
            }
        }
        if (threadMaker != null) {
            if (threadMaker.isAlive()) {
                threadMaker.interrupt();
            }
        }
        if (threadEdit != null) {
            if (threadEdit.isAlive()) {
                threadEdit.interrupt();
            }
        }
        if (threadUpd != null) {
            if (threadUpd.isAlive()) {
                threadUpd.interrupt();
            }
        }
        if (threadAdd != null) {
            if (threadAdd.isAlive()) {
                threadAdd.interrupt();
            }
        }
    }
}
