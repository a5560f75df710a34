/*
 * Declares the Retrofit endpoints for registering and unregistering a device: each method sends
 * its request object as the body of a PUT and returns an ApiCall that carries no response value.
 */
package app.push.api;

import com.zalvalin.data.api.network.call.ApiCall;
import com.zalvalin.projects.data.push.api.request.PutRegisterDevice;
import com.zalvalin.projects.data.push.api.request.PutUnregisterDevice;

import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface DeviceApi {
  @PUT("/devices/register.json")
  ApiCall<Void> registerDevice(@Body PutRegisterDevice body);

  @PUT("/devices/unregister.json")
  ApiCall<Void> unregisterDevice(
      @Body PutUnregisterDevice body);
}
