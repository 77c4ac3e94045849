package com.seltavex.zzhx.common;

public enum LifeCycle {
    CREATE,     //==== onCreate
    RESUME,     //==== onResume
    START,      //==== onStart

    PAUSE,      //==== onPause
    STOP,       //==== onStop
    DESTROY,    //==== onDestroy

    ATTACH,         //==== onAttach
    CREATE_VIEW,    //==== onCreateView
    DESTROY_VIEW,   //==== onDestroyView
    DETACH          //==== onDetach
}
