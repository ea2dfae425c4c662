/*
 * Runs a stored procedure for one date on a background thread and hands its rows, six strings
 * each, to a Callback. The connection is built from the SettingSet read in the constructor. Each
 * executeRalaseAnal call starts a fresh thread, and getThread returns its handle. Interrupting
 * that thread suppresses the callback. Callbacks run on the worker thread, so the caller must move
 * any UI work to the main thread.
 */
package com.example.konkurent.ui.statistics;

import android.content.Context;

import com.example.konkurent.db.BaseConect;
import com.example.konkurent.ui.settings.SettingSet;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class ReportsTask {

    public interface Callback {
        void onSuccess(String[][] result);
        void onError(String error);
    }
    public ReportsTask(Context context) {
        setting = new SettingSet(context);
    }
    Thread reportsTaskThread;
    SettingSet setting;

    public void executeRalaseAnal(Callback callback, Date inRalaseDate) {
        // Each call starts a new thread and replaces reportsTaskThread. Each run's rows are its
        // own, so a run still reading can't mix with a later one.
        reportsTaskThread = new Thread(() -> {
            String[][] all_result  = new String[0][6];
            try (Connection connection = BaseConect.getConnectionNew(setting)) {
                try {
                    String inRalaseAnal = "{CALL PR_RALASE_ANAL_WWW_V2(?,?)}";

                    CallableStatement callableStatement = connection.prepareCall(inRalaseAnal);
                    //Передаем параметры
                    callableStatement.setDate(1, inRalaseDate);

                    // The second parameter is 2 on every call. Parameter 1 carries the date in and
                    // is also registered as a VARCHAR output.
                    int inFlagHiLow = 2;
                    callableStatement.setInt(2, inFlagHiLow);

                    //Регистрация OUT параметров
                    callableStatement.registerOutParameter(1, Types.VARCHAR);

                    int count_recod;

                    // execute() returns true only when a result set comes back. Otherwise the else
                    // branch reports the same message as a connection failure.
                    if (callableStatement.execute()) {
                        ResultSet resultSet = callableStatement.getResultSet();
                        count_recod = 0;
                        while (resultSet.next()) {
                            String[] result = new String[6];
                            String ODATE;
                            String OWEEK_DAY;
                            String OO_CH_SUM;
                            String OI_CH_SUM;
                            String OCH_COUNT;
                            String OREST_SUM;

                            count_recod++;

                            ODATE = resultSet.getString(1);
                            OWEEK_DAY = resultSet.getString(2);
                            OO_CH_SUM = resultSet.getString(3);
                            OI_CH_SUM = resultSet.getString(4);
                            OCH_COUNT = resultSet.getString(5);
                            OREST_SUM = resultSet.getString(6);

                            result[0] =  ODATE;
                            result[1] =  OWEEK_DAY;
                            result[2]= OO_CH_SUM;
                            result[3] =  OI_CH_SUM;
                            result[4] =  OCH_COUNT;
                            result[5] =  OREST_SUM;

                            // Each row is prepended by copying the whole array one slot down, so
                            // rows A, B, C read in that order end up as [C, B, A].
                            String[][] newArray = new String[all_result.length +1][];
                            System.arraycopy(all_result, 0, newArray, 1, all_result.length);
                            newArray[0] = result; // Добавляем новый массив на первую позицию
                            all_result  = newArray;
                        }

                        // Closing here frees the connection before the callback runs.
                        // Try-with-resources closes it again on exit.
                        callableStatement.close();
                        connection.close();

                        if (Thread.currentThread().isInterrupted()) return;
                        // An empty result is reported through onError with the connection-failure
                        // message, so callers can't tell it apart from a failed query.
                        if (count_recod >= 1) {
                            //Возвращаем полученные данные
                            callback.onSuccess(all_result);
                        } else {
                            //Ошибка
                            callback.onError("Помилка з'єднання з БД");
                        }
                    } else {
                        if (!Thread.currentThread().isInterrupted()) callback.onError("Помилка з'єднання з БД");
                    }
                } catch (SQLException sqlEx) {
                    sqlEx.printStackTrace();
                    if (Thread.currentThread().isInterrupted()) return;
                    callback.onError(sqlEx.getMessage());
                }
            } catch (SQLException e) {
                e.printStackTrace();
                if (Thread.currentThread().isInterrupted()) return;
                callback.onError(e.getMessage());
            }
        });
        reportsTaskThread.start();
    }
    /**
     * Returns the most recently started thread, or null before the first call.
     */
    public Thread getThread() {
        return reportsTaskThread;
    }
}
