/*
 * Runs two stored procedures on background threads: getPrice looks up items by a code and reports
 * the rows, or an error, to the callback; addNomen sends one item ID and reports only failures.
 * Every callback is posted to the main thread through uiHandler. Each call opens its own
 * connection and starts a new thread, and stopThreads interrupts the latest thread of each kind.
 */
package com.example.konkurent.ui.pricecheck;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.example.konkurent.db.BaseConect;
import com.example.konkurent.ui.settings.SettingSet;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class SearchPriceTask {
    Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Each field holds only the most recently started thread of its kind; earlier ones still
     * running are not reachable from stopThreads.
     */
    Thread thread, threadAdd;
    SettingSet setting;
    Callback callback;

    public SearchPriceTask(Context c,@NonNull Callback callback) {
        this.setting = new SettingSet(c);
        this.callback = callback;
    }

    public void getPrice(String barcode) {
        // Calls are not queued: two quick lookups run at once, and their results are posted in the
        // order they finish.
        thread = new Thread(() -> {
            List<Nomen> nomenList = new ArrayList<>();
            // The connection is closed when this block exits; the outer catch reports errors from
            // outside the SQL block, such as those thrown while opening the connection.
            try (Connection connection = BaseConect.getConnectionNew(setting)) {
                try {
                    String storedProcedure = "{CALL PWS_NOMEN_ALL_PRICE_SEARCH(?,?)}";
                    CallableStatement callableStatement = connection.prepareCall(storedProcedure);
                    // Установка параметров
                    callableStatement.setString(1, barcode);
                    callableStatement.registerOutParameter(2, Types.VARCHAR);

                    // Выполнение процедуры
                    boolean hasResult = callableStatement.execute();
                    if (hasResult) {
                        ResultSet resultSet = callableStatement.getResultSet();
                        int nomen_count = 0;
                        while (resultSet.next()) {
                            nomen_count++;
                            // Columns 1 to 9 map in order to the constructor's parameters;
                            // getFloat gives 0 for an SQL NULL price.
                            nomenList.add(new Nomen(
resultSet.getString(1),
resultSet.getString(2),
resultSet.getString(3),
resultSet.getFloat(4),
resultSet.getFloat(5),
resultSet.getString(6),
resultSet.getString(7),
resultSet.getString(8),
resultSet.getString(9)));
                        }
                        // Обязательно закрываем CallableStatement после использования
                        callableStatement.close();
                        // Закрытие соединения
                        connection.close();
                        // Если что то нашли
                        if(nomen_count > 0 ) {
                            // The interrupt flag is checked just before each post, so a lookup
                            // stopped by stopThreads delivers nothing to the callback.
                            if (Thread.currentThread().isInterrupted()) {
                                return;
                            }
                            uiHandler.post(() -> callback.onSuccess(nomenList));
                        }else if(nomen_count == 0 ) {
                            if (Thread.currentThread().isInterrupted()) {
                                return;
                            }
                            uiHandler.post(() -> callback.onError("Не вдалося знайти жоден товар!"));
                        }
                    }else {
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        uiHandler.post(() -> callback.onError("Не вдалося знайти жоден товар!"));
                    }

                } catch (SQLException e) {
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    // getMessage can be null, and then onError gets null.
                    uiHandler.post(() -> callback.onError(e.getMessage()));
                }
            } catch (Exception e) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                uiHandler.post(() -> callback.onError(e.getMessage()));
            }
        });
        thread.start();
    }

    /**
     * Nothing is posted on success; the callback hears only about failures.
     */
    public void addNomen(String nomen_id) {
        threadAdd = new Thread(() -> {
            try (Connection connection = BaseConect.getConnectionNew(setting)) {
                try {
                    // Passes the item ID to the order procedure; no result is read.
                    String storedProcedure = "{CALL PWS_NOMEN_PRICE_ORDER(?)}";
                    CallableStatement callableStatement = connection.prepareCall(storedProcedure);
                    // Установка параметров
                    callableStatement.setString(1, nomen_id);

                    // Выполнение процедуры
                    callableStatement.execute();
                } catch (SQLException e) {
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    uiHandler.post(() -> callback.onError(e.getMessage()));
                }
            } catch (Exception e) {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                uiHandler.post(() -> callback.onError(e.getMessage()));
            }
        });
        threadAdd.start();
    }

    /**
     * Only a live thread is interrupted; the worker reacts by skipping its callback post.
     */
    public void stopThreads() {
        if (thread != null && thread.isAlive()) {
            thread.interrupt(); // Попытка остановить поток
        }
        if (threadAdd != null && threadAdd.isAlive()) {
            threadAdd.interrupt(); // Попытка остановить поток
        }
    }


    /**
     * Both methods run on the main thread.
     */
    public interface Callback {
        void onSuccess(List<Nomen> nomens);
        void onError(String errorMessage);
    }
}
