/*
 * Sends HTTP jobs through one shared OkHttp client and hands each finished job back to the object
 * that created it. _process_globals must run before any job is submitted, because it creates the
 * client named hc and the map from task id to job. _submitjob gives each job the next task id,
 * stores it and starts the request. The client then raises hc_ResponseSuccess or hc_ResponseError
 * with that id, and both end in _completejob, which takes the job out of the map, records the
 * outcome and queues JobDone(job) to the job's target.
 */
package DBP.SMSKEY.BEHSASHE.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.util.HashMap;

// Service module HttpUtils2Service: sends the jobs and hands each one back to its target when it ends.
public class httputils2service {
    public static BA processBA;
    public static OkHttpClientWrapper _hc = null;
    public static HashMap<Integer, httpjob> _taskidtojob = null;
    public static int _taskcounter = 0;

    public static Class<?> getObject() {
        return httputils2service.class;
    }

    public static String _process_globals() throws Exception {
        processBA = new BA(BA.applicationContext, null, null, "DBP.SMSKEY.BEHSASHE.ir", "DBP.SMSKEY.BEHSASHE.ir.httputils2service");
        processBA.loadHtSubs(httputils2service.class);
        _hc = new OkHttpClientWrapper();
        _hc.Initialize("hc");
        _taskidtojob = new HashMap<Integer, httpjob>();
        _taskcounter = 0;
        return "";
    }

    public static String _submitjob(httpjob _job) throws Exception {
        // Ids start at 1 after _process_globals and only grow, so no two pending jobs share a map
        // key.
        _taskcounter = _taskcounter + 1;
        _taskidtojob.put(_taskcounter, _job);
        _hc.Execute(processBA, _job._req, _taskcounter);
        return "";
    }

    public static String _hc_responsesuccess(int _taskid) throws Exception {
        _completejob(_taskid, true, "");
        return "";
    }

    public static String _hc_responseerror(String _reason, int _statuscode, int _taskid) throws Exception {
        _completejob(_taskid, false, _reason);
        return "";
    }

    public static String _completejob(int _taskid, boolean _success, String _errormessage) throws Exception {
        httpjob _job = _taskidtojob.remove(_taskid);
        _job._success = _success;
        _job._errormessage = _errormessage;
        Common.CallSubDelayed2(processBA, _job._target, "JobDone", _job);
        return "";
    }
}
