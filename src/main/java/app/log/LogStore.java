/*
 * Keeps a log directory and an uploader and, through cleanOldLogs, prunes dated log files there
 * after uploading the newest one that is not today's. The two constructors put different types in
 * the same fields: the String one stores a File and the uploader, while the no-arg one stores two
 * HashMaps that mapFor hands out. cleanOldLogs needs the first form and mapFor the second; the
 * opposite casts fail with ClassCastException.
 */
package app.log;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.utils.FileUtils;

import com.dordenia.common.utils.LogUploadHelper;

import upload.LogUploader;

public final class LogStore {

    public Serializable logDir   = null;
    public Object uploader = null;

    public LogStore(String dir, LogUploader uploader) {
        this.logDir   = new File(dir);
        this.uploader = uploader;
    }

    public LogStore() {
        this.logDir   = new HashMap();
        this.uploader = new HashMap();
    }

    public final Map mapFor(boolean asUploader) {
        return (Map) (asUploader ? this.uploader : this.logDir);
    }

    /**
     * 当天的日志保留；上传最近一份旧日志，并删除更早的日志，上传失败时保留该份
     */
    public static void cleanOldLogs(LogStore store) throws JSONException {
        // Locking the store keeps two cleanups of the same directory from uploading or deleting
        // the same files at once.
        synchronized(store){

            File   dir   = (File) store.logDir;
            if (dir != null && dir.exists() && dir.isDirectory()) {

                String[] size = dir.list();
                if (size.length != 0) {

                    ArrayList list = new ArrayList();
                    String[]       names   = dir.list();
                    for(String name : names) {
                        list.add(name);
                    }

                    // Names of the form yyyyMMdd.log sort chronologically, so the last entry is
                    // the newest file.
                    Collections.sort(list);
                    Object   lastName =  list.get(list.size() - 1);

                    // i counts how many files from the front get deleted. With files A, B and
                    // today's log, lastName becomes B and i becomes 2; a successful upload deletes
                    // A and B, and a failed one deletes only A.
                    int       i     = list.size();
                    Calendar cal = Calendar.getInstance();
                    Date date = cal.getTime();

                    String file = new SimpleDateFormat("yyyyMMdd").format(date) + ".log";
                    if (lastName.equals(file)) {
                        if (list.size() < 2) {
                            return;
                        }

                        lastName = list.get(list.size() - 2);
                        --i;
                    }

                    String s        = FileUtils.readFileText(dir.getAbsolutePath(), (String) lastName);
                    String postBody = "";

                    try {
                        JSONObject body = new JSONObject();
                        body.put("type", "id");
                        body.put("error", s);
                        postBody = body.toString();
                    } catch (Exception e) {
                        ;
                    }

                    // The stored uploader must be a LogUploadHelper at runtime; if building the
                    // JSON failed, an empty body is still sent.
                    if (!((LogUploadHelper) store.uploader).uploadLog(postBody)) {
                        --i;
                    }

                    for(int index = 0; index < i; ++index) {
                        String name = (String) list.get(index);
                        new File(dir, name).delete();
                    }
                }
            }

            return;
        }
    }

}
