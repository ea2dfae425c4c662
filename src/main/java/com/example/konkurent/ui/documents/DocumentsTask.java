/*
 * Loads the documents for a given date on a background thread by calling the PWS_ALL_DOCUMENTS
 * stored procedure. Each row becomes a Document, and the list or an error message is posted to the
 * Callback on the main thread. Each call to getDocuments replaces the thread field, so stopThread
 * and isActive only see the most recent call. Interrupting the worker does not abort the query. It
 * only stops a result from being posted, because each delivery checks the interrupt flag first.
 */
package com.example.konkurent.ui.documents;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.konkurent.db.BaseConect;
import com.example.konkurent.ui.settings.SettingSet;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class DocumentsTask {
    Callback callback;
    SettingSet setting;
    Thread thread;
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread whichever worker
     * posts it.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper());

    public DocumentsTask(Context context, Callback callback){
        setting = new SettingSet(context);
        this.callback=callback;
    }

    public void getDocuments(Date dt){
        thread = new Thread(() -> {
            List<Document> resultSet = new ArrayList<>();

            // try-with-resources closes the connection on every path; a failure to open it is
            // handled by the outer catch.
            try (Connection connection = BaseConect.getConnectionNew(setting)) {
                try {
                    // Define the stored procedure
                    String sql = "{CALL PWS_ALL_DOCUMENTS(?,?)}";
                    CallableStatement callableStatement = connection.prepareCall(sql);
                    callableStatement.setDate(1, dt);
                    // Parameter 2 is registered as a VARCHAR output but never read; the data comes
                    // from the result set.
                    callableStatement.registerOutParameter(2, Types.VARCHAR);

                    // Returns false when the first result is not a result set, and that case is
                    // reported as a connection error.
                    boolean hasResultSet = callableStatement.execute();
                    if (hasResultSet) {
                        ResultSet rs = callableStatement.getResultSet();
                        int counter=0;
                        while (rs.next()) {
                            counter++;
                            // Columns 1 to 7 are mapped by position; column 5 is read as int and
                            // column 7 as float, so SQL NULL there becomes 0.
                            Document doc = new Document(
                                    rs.getString(1),
                                    rs.getString(2),
                                    rs.getString(3),
                                    rs.getString(4),
                                    rs.getInt(5),
                                    rs.getString(6),
                                    rs.getFloat(7));
                            resultSet.add(doc);
                        }
                        callableStatement.close();
                        connection.close();
                        // counter is the row count: with 3 rows, onSuccess gets a list of 3, and
                        // with 0 rows onError is called instead of passing an empty list.
                        if(counter>=1){
                            // Checked only after the query finished, so after stopThread the
                            // worker still runs but posts nothing.
                            if (Thread.currentThread().isInterrupted()) return;
                            uiHandler.post(() -> {
                                callback.onSuccess(resultSet);
                            });

                        }else if(counter==0){
                            if (Thread.currentThread().isInterrupted()) return;
                            uiHandler.post(() -> {
                                callback.onError("Не вдалося знайти жоден документ!");
                            });
                        }
                    } else {
                        Log.d("Результат: ", "Немає!");
                        if (Thread.currentThread().isInterrupted()) return;
                        uiHandler.post(() -> {
                            callback.onError("Помилка з'єднання з БД");
                        });
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    if (Thread.currentThread().isInterrupted()) return;
                    uiHandler.post(() -> {
                        callback.onError(e.getMessage());
                    });
                }
            } catch (SQLException e) {
                e.printStackTrace();
                if (Thread.currentThread().isInterrupted()) return;
                uiHandler.post(() -> {
                    callback.onError(e.getMessage());
                });
            }
        });
        thread.start();
    }

    public interface Callback {
        void onSuccess(List<Document> resultSet);
        void onError(String errorMessage);
    }

    /**
     * Only sets the interrupt flag, which the worker checks just before posting a callback.
     */
    public void stopThread() {
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
    }

    /**
     * false before the first getDocuments call and once the latest worker has finished.
     */
    public boolean isActive(){
        if(thread!=null){
            return thread.isAlive();
        }else return false;
    }
}
