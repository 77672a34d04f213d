package com.jallalix.sessionexpire;

/**
 * Holds the session length in seconds. There is one shared instance, created on the first request.
 */
public class SessionHandler
{
    private static SessionHandler _sessionHanlderInstance = null;
    /**
     * The default is 15 * 60 = 900 seconds, fifteen minutes.
     */
    private int                   _timeinSec              = 15 * 60;
    
    public static SessionHandler getSingletonForSessionHandler()
    {
        if (_sessionHanlderInstance == null)
        {
            _sessionHanlderInstance = new SessionHandler();
        }
        return _sessionHanlderInstance;
    }
    
    /**
     * @param timeinSec
     *            the session time in seconds to set
     */
    public void set_timeinSec(int timeinSec)
    {
        this._timeinSec = timeinSec;
    }
    
    /**
     * @return the session time in seconds
     */
    public int get_timeinSec()
    {
        return _timeinSec;
    }
    
}
