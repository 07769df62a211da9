/*
 * Renders a frame from an external OES texture onto a quad covering the whole viewport with OpenGL
 * ES 2.0. init must run first with a current GL context: it fills direct buffers with the quad
 * corners, texture coordinates and triangle indices, and compiles the shader program, whose handle
 * is kept in the textureId field. Each draw then sets the viewport from the stored view size, uses
 * that program, binds the frame and its transform, draws two triangles and disables the vertex
 * attributes. queueOnRenderThread lets subclasses post work through a queue set from outside.
 */
package app.gl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import glutil.GlUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GlVideoRenderer implements DebugChecker.Renderer {
    @NotNull
    public static final Companion Companion = new Companion(null);
    private static final float DEFAULT_SCALE = 1.0F;
    /**
     * Attribute locations, looked up again on every draw by bindVideoFrame and used by
     * disableAttribs to switch the same arrays off.
     */
    private int positionAttrib;
    private int texCoordAttrib;
    /**
     * Direct, native-order buffers created in init; GL reads them from client memory at draw time,
     * so they must stay positioned at 0.
     */
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    private ShortBuffer indexBuffer;
    /**
     * init stores the linked shader program handle here, and draw and bindVideoFrame use it as the
     * program.
     */
    private int textureId;
    @Nullable
    private Function1<? super Runnable, Unit> renderQueue;
    /**
     * Both start at 0, so a draw before setViewSize sets a 0x0 viewport.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * One (u,v) pair per corner in VERTEX_COORDS order: top-left gets (0,1) and bottom-right gets
     * (1,0), so v runs upward before the transform matrix is applied.
     */
    private final float[] texCoords = new float[]{0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    private static final String VERTEX_SHADER = "\n//position\nattribute vec4 position;\n\n//camera transform and texture\nuniform mat4 videoTextureTransform;\nattribute vec4 videoTexCoordinate;\n\n//tex coords\nvarying vec2 v_VideoTexCoordinate;\n\nvoid main()\n{\n    v_VideoTexCoordinate = (videoTextureTransform * videoTexCoordinate).xy;\n    gl_Position = position;\n}\n";
    private static final String FRAGMENT_SHADER = "\n#extension GL_OES_EGL_image_external : require\n\nprecision mediump float;\nuniform samplerExternalOES videoTexture;\n\nvarying vec2 v_VideoTexCoordinate;\nvarying vec2 v_TexCoordinate;\n\nvoid main ()\n{\n    vec4 vColor = texture2D(videoTexture, v_VideoTexCoordinate);\n    gl_FragColor = vColor;\n\n}\n";
    /**
     * Quad corners in clip space, two floats each: 0 top-left, 1 top-right, 2 bottom-left, 3
     * bottom-right.
     */
    private static final float[] VERTEX_COORDS = new float[]{-1.0F, 1.0F, 1.0F, 1.0F, -1.0F, -1.0F, 1.0F, -1.0F};
    /**
     * Two triangles, (0,1,2) and (1,3,2), that together cover the quad; both wind clockwise.
     */
    private static final short[] INDEX_ORDER = new short[]{0, 1, 2, 1, 3, 2};

    /**
     * Switches off the two arrays enabled in bindVideoFrame so they do not stay tied to the client
     * buffers for later GL calls.
     */
    private final void disableAttribs() {
        GLES20.glDisableVertexAttribArray(this.positionAttrib);
        GLES20.glDisableVertexAttribArray(this.texCoordAttrib);
    }

    /**
     * The textureId parameter is the frame texture and shadows the field, which here serves as the
     * program; locations are looked up every call, and this must follow glUseProgram because
     * glUniform calls act on the current program.
     */
    private final void bindVideoFrame(int textureId, float[] transformMatrix) {
        int textureLocation = GLES20.glGetUniformLocation(this.getTextureId(), "videoTexture");
        int videoTextureTransform = GLES20.glGetUniformLocation(this.getTextureId(), "videoTextureTransform");
        this.texCoordAttrib = GLES20.glGetAttribLocation(this.getTextureId(), "videoTexCoordinate");
        this.positionAttrib = GLES20.glGetAttribLocation(this.getTextureId(), "position");
        GLES20.glEnableVertexAttribArray(this.positionAttrib);
        // Two floats per vertex with an 8-byte stride, read straight from the client vertex
        // buffer.
        GLES20.glVertexAttribPointer(this.positionAttrib, 2, GLES20.GL_FLOAT, false, 2 * 4, this.vertexBuffer);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // The sampler is set to unit 0 to match the unit activated and bound just above.
        GLES20.glUniform1i(textureLocation, 0);
        GLES20.glEnableVertexAttribArray(this.texCoordAttrib);
        GLES20.glVertexAttribPointer(this.texCoordAttrib, 2, GLES20.GL_FLOAT, false, 2 * 4, this.texCoordBuffer);
        // One 4x4 matrix, not transposed, which the vertex shader multiplies into each texture
        // coordinate.
        GLES20.glUniformMatrix4fv(videoTextureTransform, 1, false, transformMatrix, 0);

    }

    private final void createTexCoordBuffer() {
        // 4 bytes per float, in direct memory with native byte order, as glVertexAttribPointer
        // with a client Buffer needs.
        ByteBuffer captureBytes = ByteBuffer.allocateDirect(this.texCoords.length * 4);
        captureBytes.order(ByteOrder.nativeOrder());
        this.texCoordBuffer = captureBytes.asFloatBuffer();
        FloatBuffer buffer = this.texCoordBuffer;
        if (buffer != null) {
            buffer.put(this.texCoords);
        }

        // Rewinding to 0 after put matters because GL reads from the buffer's current position,
        // which put left at the end.
        buffer = this.texCoordBuffer;
        if (buffer != null) {
            ((Buffer)buffer).position(0);
        }

    }

    @Override
    public void release() {
        DebugChecker.Renderer.DefaultImpls.release(this);
    }

    private final void createVertexBuffers() {
        // 2 bytes per short index; the same rewind-after-put rule as the texture coordinates
        // applies to both buffers here.
        ByteBuffer indexBytes = ByteBuffer.allocateDirect(INDEX_ORDER.length * 2);
        indexBytes.order(ByteOrder.nativeOrder());
        this.indexBuffer = indexBytes.asShortBuffer();
        ShortBuffer indices = this.indexBuffer;
        if (indices != null) {
            indices.put(INDEX_ORDER);
        }

        indices = this.indexBuffer;
        if (indices != null) {
            ((Buffer)indices).position(0);
        }

        ByteBuffer verticesBytes = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4);
        verticesBytes.order(ByteOrder.nativeOrder());
        this.vertexBuffer = verticesBytes.asFloatBuffer();
        FloatBuffer vertices = this.vertexBuffer;
        if (vertices != null) {
            vertices.put(VERTEX_COORDS);
        }

        vertices = this.vertexBuffer;
        if (vertices != null) {
            ((Buffer)vertices).position(0);
        }

    }

    @Override
    public void setViewSize(int width, int height) {
        // Non-positive sizes are ignored and the previous size is kept; e.g. (0, 720) changes
        // nothing.
        if (width > 0 && height > 0) {
            this.viewWidth = width;
            this.viewHeight = height;
        }

    }

    @Override
    public void setTextureId(int id) {
        this.textureId = id;
    }

    @Override
    public void setRenderQueue(@Nullable Function1<? super Runnable, Unit> queue) {
        this.renderQueue = queue;
    }

    @Override
    @Nullable
    public Function1<Runnable, Unit> getRenderQueue() {
        return (Function1)this.renderQueue;
    }

    @Override
    public int getTextureId() {
        return this.textureId;
    }

    protected final int getViewHeight() {
        return this.viewHeight;
    }

    protected final int getViewWidth() {
        return this.viewWidth;
    }

    protected final void setViewHeight(int height) {
        this.viewHeight = height;
    }

    protected final void setViewWidth(int width) {
        this.viewWidth = width;
    }

    @Override
    public void init() {
        this.createVertexBuffers();
        this.createTexCoordBuffer();
        // Compiles the vertex shader, which transforms each texture coordinate by
        // videoTextureTransform, and the external-OES fragment shader that samples the frame.
        this.setTextureId(GlUtils.createProgram("\n//position\nattribute vec4 position;\n\n//camera transform and texture\nuniform mat4 videoTextureTransform;\nattribute vec4 videoTexCoordinate;\n\n//tex coords\nvarying vec2 v_VideoTexCoordinate;\n\nvoid main()\n{\n    v_VideoTexCoordinate = (videoTextureTransform * videoTexCoordinate).xy;\n    gl_Position = position;\n}\n", "\n#extension GL_OES_EGL_image_external : require\n\nprecision mediump float;\nuniform samplerExternalOES videoTexture;\n\nvarying vec2 v_VideoTexCoordinate;\nvarying vec2 v_TexCoordinate;\n\nvoid main ()\n{\n    vec4 vColor = texture2D(videoTexture, v_VideoTexCoordinate);\n    gl_FragColor = vColor;\n\n}\n"));
        // A zero handle is treated as failure and ends init with an exception, after the buffers
        // have already been created.
        if (this.getTextureId() == 0) {
            throw new RuntimeException("compiled program is zero");
        }
    }

    @Override
    public void draw(int mediaFrameBufferHandle, long mediaPositionUs, @NotNull float[] transformMatrix) {
        Intrinsics.checkNotNullParameter(transformMatrix, "transformMatrix");

        // The viewport is set each frame from the stored size, so a setViewSize between frames
        // takes effect on the next draw.
        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        GLES20.glUseProgram(this.getTextureId());
        GlUtils.checkGlError("UseProgram", false, 2, (Object)null);

        this.bindVideoFrame(mediaFrameBufferHandle, transformMatrix);

        this.drawElements();

        this.disableAttribs();

    }

    protected final void queueOnRenderThread(@NotNull Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // With no queue set, the block is dropped and never runs.
        Function1<Runnable, Unit> queue = this.getRenderQueue();
        if (queue != null) {
            queue.invoke(new BlockRunnable(block));
        }

    }

    private final void drawElements() {
        // Draws the 6 indices as two triangles from the client index buffer, using the attributes
        // bindVideoFrame set up.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, INDEX_ORDER.length, GLES20.GL_UNSIGNED_SHORT, (Buffer)this.indexBuffer);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
