package DBP.SMSKEY.BEHSASHE.ir;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

// Class module HttpJob: one HTTP request. httputils2service sends it once the calling sub has returned, and
// its end raises JobDone(job) in the target with _success true on an HTTP 2xx answer.
public class httpjob {
    public BA ba;
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;
    public OkHttpClientWrapper.OkHttpRequest _req = null;

    public String _initialize(BA _ba, String _name, Object _target) throws Exception {
        ba = _ba;
        _jobname = _name;
        this._target = _target;
        return "";
    }

    public String _poststring(String _link, String _text) throws Exception {
        _req = new OkHttpClientWrapper.OkHttpRequest();
        _req.InitializePost2(_link, _text.getBytes("UTF8"));
        Common.CallSubDelayed2(ba, httputils2service.getObject(), "SubmitJob", this);
        return "";
    }

    public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception {
        return _req;
    }

    public String _release() throws Exception {
        _req = null;
        return "";
    }
}
