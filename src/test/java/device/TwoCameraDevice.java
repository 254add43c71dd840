/*
 * Supplies camera ids and characteristics to the app through Robolectric's camera shadow. Nothing
 * is set up ahead: the first getCameraIdList on an empty shadow adds both cameras and turns on the
 * camera system features, and getCameraCharacteristics goes through getCameraIdList first, so
 * either call can come first. camera builds one camera's characteristics and adds the slow-motion
 * configurations by reflection to the back camera's stream map.
 */
package device;

import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.HighSpeedVideoConfiguration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import java.util.HashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device the app runs on under Robolectric: a back camera "0" and a front camera "1", each
 * recording 1920x1080 and 1280x720 at up to 30 or 60 fps
 * (sensor 4000x3000 turned 90 degrees, 8x digital zoom); the back camera also films slow motion
 * at 1280x720, 120 or 240 fps. It reports the camera features of such a phone. Registered in robolectric.properties.
 */
@Implements(CameraManager.class)
public class TwoCameraDevice extends ShadowCameraManager {

    @Implementation
    @Override
    protected String[] getCameraIdList() throws CameraAccessException {
        // The length check makes the cameras and features be added only while the shadow still
        // lists no camera; later calls just return the two ids.
        if (super.getCameraIdList().length == 0) {
            addCamera("0", camera(CameraCharacteristics.LENS_FACING_BACK));
            addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT));
            // The features a phone with a back and a front camera reports.
            ShadowPackageManager features = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
            // These features are set here, on the first camera-id query, and not when the shadow
            // is created.
            for (String feature : new String[] {PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_FRONT,
                    PackageManager.FEATURE_CAMERA_ANY}) {
                features.setSystemFeature(feature, true);
            }
        }
        return super.getCameraIdList();
    }

    @Implementation
    @Override
    protected CameraCharacteristics getCameraCharacteristics(String cameraId) {
        try {
            // Called for its side effect, so a lookup made before any id listing still finds the
            // two cameras. By virtual dispatch a subclass's override runs here, so its
            // CameraAccessException comes out as IllegalStateException.
            getCameraIdList();
        } catch (CameraAccessException e) {
            throw new IllegalStateException(e);
        }
        return super.getCameraCharacteristics(cameraId);
    }

    private static CameraCharacteristics camera(int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = org.robolectric.shadow.api.Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        // Set empty first so the front camera reports no extra capabilities; the back camera
        // replaces this below.
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[0]);
        StreamConfigurationMap map = StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, new Size(1920, 1080))
                .addOutputSize(ImageFormat.PRIVATE, new Size(1280, 720))
                .build();
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map);
        if (facing == CameraCharacteristics.LENS_FACING_BACK) {
            // Slow motion: 1280x720 at 120 or 240 fps in a constrained high-speed session.
            shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                    new int[]{CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_CONSTRAINED_HIGH_SPEED_VIDEO});
            // Each entry is width, height, minimum fps, maximum fps and maximum batch size: fixed
            // 120 and 240 fps plus variable 30-120 and 30-240 ranges, with 4 and 8 frames per
            // batch.
            HighSpeedVideoConfiguration[] highSpeed = {new HighSpeedVideoConfiguration(1280, 720, 30, 120, 4),
                    new HighSpeedVideoConfiguration(1280, 720, 120, 120, 4), new HighSpeedVideoConfiguration(1280, 720, 30, 240, 8),
                    new HighSpeedVideoConfiguration(1280, 720, 240, 240, 8)};
            // The map is built without high-speed entries, so the private fields are written
            // directly. The size map holds how many configurations use each size, and the platform
            // sizes its fps-range array from that count, so 1280x720 must map to 4, the length of
            // highSpeed.
            ReflectionHelpers.setField(map, "mHighSpeedVideoConfigurations", highSpeed);
            HashMap<Size, Integer> sizes = ReflectionHelpers.getField(map, "mHighSpeedVideoSizeMap");
            sizes.put(new Size(1280, 720), highSpeed.length);
        }
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
                new Range[]{new Range<>(15, 30), new Range<>(30, 60)});
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f);
        return characteristics;
    }
}
