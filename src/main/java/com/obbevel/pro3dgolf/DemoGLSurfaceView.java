/*
 * GLSurfaceView subclass that only passes the context to the platform constructor.
 */
package com.obbevel.pro3dgolf;

import android.content.Context;
import android.opengl.GLSurfaceView;

class DemoGLSurfaceView extends GLSurfaceView {   
	  public DemoGLSurfaceView(Context context) {     
	   super(context);
	    }
	}
