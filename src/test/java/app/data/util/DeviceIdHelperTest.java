/*
 * Robolectric tests of how DeviceIdHelper reports its outcome. The callback copies a success id
 * into oaid and a failure message into error, and each test asserts on those fields.
 */
package app.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.annotation.NonNull;

import com.bun.miitmdid.interfaces.IdSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {
    private String oaid;
    private String error;

    private final DeviceIdHelper helper = new DeviceIdHelper(new DeviceIdHelper.IdCallback() {
        @Override
        public void onSuccess(@NonNull String id) {
            oaid = id;
        }

        @Override
        public void onFailure(@NonNull String errorMsg) {
            error = errorMsg;
        }
    });

    @Test
    public void unsupportedDeviceReportsFailure() {
        // The Robolectric application is expected to end in the failure path with this message and
        // no id.
        helper.requestDeviceIds(RuntimeEnvironment.getApplication());
        assertEquals("不支持的设备", error);
        assertNull(oaid);
    }

    @Test
    public void supplierOaidIsPassedOnWhateverTheSupportFlag() {
        // A null supplier fails with a different message even though support is true.
        helper.OnSupport(true, null);
        assertEquals("不支持", error);
        // With support false but a supplier present, its OAID still reaches onSuccess; the VAID
        // and AAID values are not checked.
        helper.OnSupport(false, new IdSupplier() {
            @Override
            public String getOAID() {
                return "oaid-1";
            }

            @Override
            public String getVAID() {
                return "";
            }

            @Override
            public String getAAID() {
                return "";
            }
        });
        assertEquals("oaid-1", oaid);
    }
}
