/*
 * Looks up an item by barcode and saves an edited quantity in the database, each on a new
 * background thread, and reports back on the main thread through Callback. getNomen calls a stored
 * procedure, counts the rows it returns, and passes a Record to onSuccess whose status is chosen
 * by that count. updNomen writes the new quantity and marks the row as edited; it reports only
 * failures. Both methods share the settings read in the constructor, the main-looper Handler and
 * the one callback. stopThreads interrupts whichever thread is still alive, and the isInterrupted
 * checks before each post then drop that thread's result.
 */
package com.example.konkurent.ui.revision;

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
import java.sql.Types;

public class SearchNomenTask {
    /**
     * Read once in the constructor and passed to BaseConect.getConnectionNew for every connection,
     * so settings saved through another SettingSet later are not seen here.
     */
    SettingSet setting;
    /**
     * Each call replaces these references, so stopThreads can reach only the latest search and the
     * latest edit thread.
     */
    Thread threadSearch, threadEdit;
    // Объект Handler для выполнения задач на основном потоке
    // Он позволяет безопасно обновлять UI из любого потока
    Handler uiHandler = new Handler(Looper.getMainLooper());

    // Интерфейс для передачи результата в обратном направлении
    public interface Callback {
        // Метод вызывается при успешном завершении (передаём результат)
        void onSuccess(Record result);
        // Метод вызывается при ошибке (передаём сообщение об ошибке)
        void onError(String error);
    }

    // CallBack (Экземпляр интерфейса, который нужно реализовать вызывающей стороне)
    Callback callback;
    // Конструктор
    public SearchNomenTask(Context c, Callback callback) {
        this.setting = new SettingSet(c);
        this.callback = callback;
    }

    /**
     * Returns at once; the outcome arrives later as exactly one onSuccess or onError on the main
     * thread, unless the thread was interrupted first.
     */
    public void getNomen(String barcode)
    {
        threadSearch = new Thread(() -> {
            try (Connection connection = BaseConect.getConnectionNew(setting)) {
                try {
                    // The barcode is IN parameter 1; OUT parameter 2 must be registered for the
                    // call to match, but its value is never read.
                    String storedProcedure = "{CALL PWS_REV_RECORDS_SEARCH(?,?)}";
                    CallableStatement callableStatement = connection.prepareCall(storedProcedure);

                    callableStatement.setString(1, barcode); //Передаем параметр
                    callableStatement.registerOutParameter(2, Types.VARCHAR);

                    // execute returns true only when the first result is a result set; otherwise
                    // the else branch reports the same Record(1) as a search with no rows.
                    boolean hasResultSet = callableStatement.execute();//выполняем запрос

                    Record nomenclature = null;
                    int nomen_count = 0;

                    if (hasResultSet) {
                        ResultSet rs = callableStatement.getResultSet();
                        Log.d("Результат: ", "rs"+rs);
                        // Only the last row survives, since each row overwrites nomenclature; the
                        // count is what records how many rows matched.
                        while(rs.next()) {
                            nomen_count++;
                            nomenclature = new Record(
                                    rs.getString(1),
                                    rs.getString(2),
                                    rs.getString(3),
                                    rs.getString(6),
                                    rs.getString(10),
                                    rs.getInt(8)
                            );
                        }
                        Log.d("Результат: ", "nomen_count"+nomen_count);
                    }
                    else {
                        nomenclature = new Record(1);
                        if (Thread.currentThread().isInterrupted()) return;
                        Record result = nomenclature;
                        // The lambda needs an effectively final variable, so nomenclature is
                        // copied into result before posting.
                        uiHandler.post(() -> callback.onSuccess(result));
                        return;
                    }
                    callableStatement.close();
                    connection.close();

                    // Проверяем количество
                    if (nomen_count > 1) {
                        nomenclature.setStatus(2);
                        if (Thread.currentThread().isInterrupted()) return;
                        Record result = nomenclature;
                        uiHandler.post(() -> callback.onSuccess(result));
                        return;
                    } else if (nomen_count == 0) {
                        // nomenclature is still null when no row was read, so a new Record is
                        // built instead of calling setStatus.
                        nomenclature = new Record(1);
                        if (Thread.currentThread().isInterrupted()) return;
                        Record result = nomenclature;
                        uiHandler.post(() -> callback.onSuccess(result));
                        return;
                    } else {
                        nomenclature.setStatus(4);
                        if (Thread.currentThread().isInterrupted()) return;
                        Record result = nomenclature;
                        uiHandler.post(() -> callback.onSuccess(result));
                        return;
                    }
                } catch (SQLException e) {
                    if (Thread.currentThread().isInterrupted()) return;
                    // Передаем ошибку в основной поток
                    uiHandler.post(() -> callback.onError(e.getMessage()));
                }
            } catch (Exception e) {
                // This outer catch also receives failures from getConnectionNew and from the
                // automatic close of the connection, which the inner catch cannot see.
                if (Thread.currentThread().isInterrupted()) return;
                // Передаем ошибку в основной поток
                uiHandler.post(() -> callback.onError(e.getMessage()));
            }
        });
        // Запускаем поток
        threadSearch.start();
    }

    /**
     * Both values are bound as strings. A successful update posts nothing, so the caller hears
     * about this method only through onError.
     */
    public void updNomen(String record_id, String new_kilk)
    {
        //Thread - позволяет код, например, запросов к базе данных выполнять в отдельном потоке, без замораживания основного UI
        threadEdit = new Thread(() -> {
            try (Connection connection = BaseConect.getConnectionNew(setting)) {
                try {
                    // is_edited is set together with kilk_new. If no row has the given id, zero
                    // rows change and nothing is reported.
                    String sql = "update t_rev_records set kilk_new = ?, is_edited = 1 where rev_records_id = ?";
                    PreparedStatement preparedStatement = connection.prepareStatement(sql);
                    preparedStatement.setString(1, new_kilk);
                    preparedStatement.setString(2, record_id);

                    preparedStatement.executeUpdate();

                    preparedStatement.close();
                    connection.close();

                } catch (SQLException e) {
                    if (Thread.currentThread().isInterrupted()) return;
                    // Передаем ошибку в основной поток
                    uiHandler.post(() -> callback.onError(e.getMessage()));
                }
            } catch (Exception e) {
                if (Thread.currentThread().isInterrupted()) return;
                // Передаем ошибку в основной поток
                uiHandler.post(() -> callback.onError(e.getMessage()));
            }
        });
        // Запускаем поток
        threadEdit.start();
    }

    /**
     * interrupt only sets the flag that the checks before each post read, so a thread interrupted
     * before it posts delivers no callback.
     */
    public void stopThreads(){
        if (threadSearch!=null && threadSearch.isAlive())
            threadSearch.interrupt();
        if (threadEdit!=null && threadEdit.isAlive())
            threadEdit.interrupt();
    }
}
