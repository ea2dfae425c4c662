/*
 * Runs three stored-procedure calls for one document on background threads. The calls load all of
 * the document's records, find one record by a filter, or save the quantity and price of a record.
 * Each method opens its own connection, keeps its thread in a separate field and reports through
 * the Callback passed to that call. Loaded rows are kept as nine-string arrays in the shared
 * all_result field, which grows by one row at a time. Successful load and find results are posted
 * to the main thread. Error messages are passed to onError directly on the worker thread.
 * stopThreads interrupts any live worker, which only suppresses later callbacks.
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
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

public class GetDocRecTask {
    /**
     * One field per operation, each holding only the thread started most recently for it, so
     * stopThreads can reach the latest of each.
     */
    Thread executeThread;
    Thread findThread;
    Thread saveThread;
    SettingSet setting;
    /**
     * Starts with zero rows; the load loop replaces it with a copy one row longer for every row
     * read.
     */
    String[][] all_result = new String[0][9];
    Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * First argument of the load and find procedures; saving uses the docrec_id it is given
     * instead.
     */
    Integer document_id;

    public GetDocRecTask(Context context, int id){
        setting = new SettingSet(context);
        document_id=id;

    }

    public void executeQueryAsync(Callback callback) {
        // A new thread on each call; the field keeps only the newest.
        executeThread = new Thread(() -> {
            try (Connection connection = BaseConect.getConnectionNew(setting)) {
                try {
                    String sql = "{CALL PWS_DOCUMENT_RECORDS(?,?)}";
                    CallableStatement callableStatement = connection.prepareCall(sql);
                    callableStatement.setInt(1, document_id);
                    callableStatement.registerOutParameter(2, Types.VARCHAR);

                    boolean hasResultSet = callableStatement.execute();
                    if (hasResultSet) {
                        ResultSet rs = callableStatement.getResultSet();
                        int count = 0;
                        // Growth by copying: after 2 rows, temp has 3 slots, the first 2 are
                        // copied and the new row fills the last, so total copying grows with the
                        // square of the row count.
                        while (rs.next()) {
                            String[] result = new String[9];
                            String[][] temp = new String[all_result.length + 1][];
                            System.arraycopy(all_result,0,temp,0,all_result.length);
                            count++;
                            // Columns 1 to 9 are read as strings in order into result[0] to
                            // result[8].
                            result[0] = rs.getString(1);
                            result[1] = rs.getString(2);
                            result[2] = rs.getString(3);
                            result[3] = rs.getString(4);
                            result[4] = rs.getString(5);
                            result[5] = rs.getString(6);
                            result[6] = rs.getString(7);
                            result[7] = rs.getString(8);
                            result[8] = rs.getString(9);

                            temp[temp.length-1] = result;
                            all_result=temp;
                        }
                        callableStatement.close();
                        connection.close();
                        // With zero rows neither onSuccess nor onError is called.
                        if(count>=1){
                            if (Thread.currentThread().isInterrupted()) return;
                            // The lambda reads the all_result field when it runs on the main
                            // thread, not when it is posted.
                            uiHandler.post(() -> callback.onSuccess(all_result));

                        }

                    } else {
                        if (Thread.currentThread().isInterrupted()) return;
                        // Called directly on the worker thread, unlike the posted success.
                        callback.onError("Помилка з'єднання з БД");
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    if (Thread.currentThread().isInterrupted()) return;
                    callback.onError(e.getMessage());
                }
            } catch (SQLException e) {
                e.printStackTrace();
                if (Thread.currentThread().isInterrupted()) return;
                callback.onError(e.getMessage());
            }
        });
        executeThread.start();
    }

    public void findRecord(Callback callback, String filter) {
        findThread = new Thread(() -> {
            try (Connection connection = BaseConect.getConnectionNew(setting)) {
                try {
                    String sql = "{CALL PWS_DOC_RECORD_FIND(?,?)}";
                    CallableStatement callableStatement = connection.prepareCall(sql);
                    callableStatement.setInt(1, document_id);
                    Log.d("input param","id"+document_id+" filter "+filter );
                    // Parameter 2 takes the filter as input and is also registered as a VARCHAR
                    // output.
                    callableStatement.setString(2, filter);
                    callableStatement.registerOutParameter(2, Types.VARCHAR);
                    boolean hasResultSet = callableStatement.execute();
                    if (hasResultSet) {
                        ResultSet rs = callableStatement.getResultSet();
                        // Each row overwrites result, so only the last row reaches onDocrec; with
                        // no rows nothing is reported, as for a load. It is this call's own, so no
                        // other call can change it.
                        String[] result = null;
                        while (rs.next()) {
                            // Only columns 1 to 8 are read, so result[8] stays null.
                            result = new String[9];
                            result[0] = rs.getString(1);
                            result[1] = rs.getString(2);
                            result[2] = rs.getString(3);
                            result[3] = rs.getString(4);
                            result[4] = rs.getString(5);
                            result[5] = rs.getString(6);
                            result[6] = rs.getString(7);
                            result[7] = rs.getString(8);
                        }
                        callableStatement.close();
                        connection.close();
                        if (Thread.currentThread().isInterrupted()) return;
                        // Copied into a local that is never reassigned, because the lambda cannot
                        // capture result, which the loop reassigns.
                        String[] found = result;
                        if (found != null) uiHandler.post(() -> callback.onDocrec(found));
                    } else {
                        if (Thread.currentThread().isInterrupted()) return;
                        // Runs on the worker thread, so the caller's onError must not assume the
                        // UI thread.
                        callback.onError("Помилка з'єднання з БД");
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    if (Thread.currentThread().isInterrupted()) return;
                    callback.onError(e.getMessage());
                }
            } catch (SQLException e) {
                e.printStackTrace();
                if (Thread.currentThread().isInterrupted()) return;
                callback.onError(e.getMessage());
            }
        });
        findThread.start();
    }

    /**
     * Saves quantity and price for one record and reads the procedure's first-column text as an
     * error message. The last row read wins.
     */
    public void saveRecord(Callback callback,int docrec_id, Double qnt, Double price) {
        saveThread = new Thread(() -> {
            try (Connection connection = BaseConect.getConnectionNew(setting)) {
                try{
                    String sql = "{CALL PWS_DOC_RECORD_SAVE(?,?,?)}";
                    CallableStatement callableStatement = connection.prepareCall(sql);
                    callableStatement.setInt(1, docrec_id);
                    // qnt and price are unboxed here, so both must be non-null; a null throws
                    // NullPointerException, which neither catch handles.
                    callableStatement.setDouble(2, qnt);
                    callableStatement.setDouble(3, price);
                    callableStatement.registerOutParameter(2, Types.VARCHAR);
                    boolean hasResultSet = callableStatement.execute();
                    if (hasResultSet) {
                        ResultSet rs = callableStatement.getResultSet();
                        // Stays empty when there are no rows, which counts as success.
                        String error_message="";
                        while (rs.next()) {
                            error_message = rs.getString(1);
                        }
                        callableStatement.close();
                        connection.close();
                        // Success is silent: a blank or whitespace-only message produces no
                        // callback, and any other text goes to onError.
                        if(!error_message.trim().isEmpty()){
                            if (Thread.currentThread().isInterrupted()) return;
                            callback.onError(error_message);
                        }

                    } else {
                        if (Thread.currentThread().isInterrupted()) return;
                        callback.onError("Помилка з'єднання з БД");
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    if (Thread.currentThread().isInterrupted()) return;
                    callback.onError(e.getMessage());
                }
            } catch (SQLException e) {
                e.printStackTrace();
                if (Thread.currentThread().isInterrupted()) return;
                callback.onError(e.getMessage());
            }
        });
        saveThread.start();
    }

    /**
     * Each live worker only gets its interrupt flag set; running queries continue, but their
     * callbacks are skipped.
     */
    public void stopThreads() {
        if (executeThread != null && executeThread.isAlive()) {
            executeThread.interrupt();
        }
        if (findThread != null && findThread.isAlive()) {
            findThread.interrupt();
        }
        if (saveThread != null && saveThread.isAlive()) {
            saveThread.interrupt();
        }
    }

    /**
     * onSuccess receives the loaded rows, onDocrec the single found record, and onError any
     * message; only the first two arrive on the main thread.
     */
    public interface Callback {
        void onError(String errorMessage);
        void onSuccess(String[][] resultSet);
        void onDocrec(String[] resultSet);

    }
}
