/*
 * Renderer that draws nothing and only reads OpenGL ES limits and identity strings once its
 * surface exists. onSurfaceCreated runs on the GL thread: it sets CheckHardware's static
 * isGLThreadStarted flag, stores the vertex attribute and uniform-vector limits and the vendor,
 * version and renderer strings in public fields, then sends message 0 to CheckHardware's handler
 * so the results can be read there.
 */
package com.obbevel.pro3dgolf;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Message;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class myRenderer implements GLSurfaceView.Renderer
{
	public CheckHardware checkHardware = null;
	public myRenderer(CheckHardware act)
	{
		checkHardware = act;
	}

	/**
	 * One-element arrays because glGetIntegerv writes its result into an array at the given
	 * offset, here index 0.
	 */
	public int[] arrnMaxVertexAttribs = new int[1];
	public int[] arrnMaxVertexUniformVectors = new int[1];
	public String strVendor;
	public String strVersion;
	public String strRenderer;

	public void onDrawFrame(GL10 gl)
	{
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		CheckHardware.isGLThreadStarted = true;
		// Now attempt a couple of ES2 queries
		GLES20.glGetIntegerv(GLES20.GL_MAX_VERTEX_ATTRIBS,
				arrnMaxVertexAttribs, 0);
		GLES20.glGetIntegerv(GLES20.GL_MAX_VERTEX_UNIFORM_VECTORS,
				arrnMaxVertexUniformVectors, 0);
		// Vendor strings, etc.
		strVendor = gl.glGetString(GL10.GL_VENDOR);
		strVersion = gl.glGetString(GL10.GL_VERSION);
		strRenderer = gl.glGetString(GL10.GL_RENDERER);
		Log.e("GL10.GL_VENDOR", gl.glGetString(GL10.GL_VENDOR));
		Log.e("GLES20.GL_MAX_VERTEX_ATTRIBS",
				Integer.toString(arrnMaxVertexAttribs[0]));
		Log.e("GLES20.GL_MAX_VERTEX_UNIFORM_VECTORS",
				Integer.toString(arrnMaxVertexUniformVectors[0]));
		Log.e("GL10.GL_VERSION", gl.glGetString(GL10.GL_VERSION));
		Log.e("GL10.GL_RENDERER", gl.glGetString(GL10.GL_RENDERER));
		// The message is sent only after every field is filled, so its handler reads complete
		// values.
		Message m = checkHardware.mHandler.obtainMessage(0);
		checkHardware.mHandler.sendMessage(m);
	}
}
