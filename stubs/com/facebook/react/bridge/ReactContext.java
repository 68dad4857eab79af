/*
 * Stand-in for React Native's ReactContext: the Android context of the React instance, holding
 * its current activity and activity listeners, plus (in place of the JS engine) the JS side's
 * access to the instance. Get the context with
 * ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext()
 * once MainActivity is created, then:
 *   getNativeModules() / getViewManagers()  name -> module / view manager, in registration order
 *   callMethod(module, method, args...)     calls a @ReactMethod as JS does: JS numbers (any Number)
 *       become the parameter's int/long/float/double, Maps/Lists become ReadableMap/ReadableArray,
 *       a Promise is passed as is; returns what the method returns
 *   addDeviceEventListener(l)               l receives every RCTDeviceEventEmitter.emit(event, data)
 *   createView(viewManagerName)             createViewInstance with a ThemedReactContext
 *   dispatchViewManagerCommand(view, commandId, args)  receiveCommand(view, commandId, array of args)
 * Calls run on the caller's thread.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
  private final List<ActivityEventListener> mActivityEventListeners = new CopyOnWriteArrayList<>();
  private final List<RCTDeviceEventEmitter> mDeviceEventListeners = new CopyOnWriteArrayList<>();
  private final Map<View, ViewManager> mViews = Collections.synchronizedMap(new WeakHashMap<>());
  private Map<String, NativeModule> mNativeModules;
  private Map<String, ViewManager> mViewManagers;
  private volatile Activity mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  /** Called once by the host with the instance's modules and view managers, by name, in order. */
  public void initializeWithInstance(Map<String, NativeModule> modules, Map<String, ViewManager> viewManagers) {
    mNativeModules = Collections.unmodifiableMap(modules);
    mViewManagers = Collections.unmodifiableMap(viewManagers);
  }

  public boolean hasActiveReactInstance() {
    return mNativeModules != null;
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  public void addActivityEventListener(ActivityEventListener listener) {
    mActivityEventListeners.add(listener);
  }

  public void onHostResume(Activity activity) {
    mCurrentActivity = activity;
  }

  public void onHostDestroy() {
    mCurrentActivity = null;
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    for (ActivityEventListener listener : mActivityEventListeners) {
      listener.onActivityResult(activity, requestCode, resultCode, data);
    }
  }

  public void onNewIntent(Activity activity, Intent intent) {
    for (ActivityEventListener listener : mActivityEventListeners) {
      listener.onNewIntent(intent);
    }
  }

  public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    RCTDeviceEventEmitter emitter = (eventName, data) -> {
      for (RCTDeviceEventEmitter listener : mDeviceEventListeners) listener.emit(eventName, data);
    };
    return jsInterface.cast(emitter);
  }

  // ---- the JS side's access (see the top of this file) ----

  public void addDeviceEventListener(RCTDeviceEventEmitter listener) {
    mDeviceEventListeners.add(listener);
  }

  public Map<String, NativeModule> getNativeModules() {
    return mNativeModules;
  }

  public Map<String, ViewManager> getViewManagers() {
    return mViewManagers;
  }

  public Object callMethod(String moduleName, String methodName, Object... args) {
    NativeModule module = mNativeModules.get(moduleName);
    if (module == null) throw new IllegalArgumentException("No native module " + moduleName);
    for (Method method : module.getClass().getMethods()) {
      if (!method.getName().equals(methodName) || !method.isAnnotationPresent(ReactMethod.class)) continue;
      Type[] types = method.getGenericParameterTypes();
      if (types.length != args.length) {
        throw new IllegalArgumentException(moduleName + "." + methodName + " got " + args.length
            + " arguments, expected " + types.length);
      }
      Object[] javaArgs = new Object[args.length];
      for (int i = 0; i < args.length; i++) javaArgs[i] = fromJS(args[i], types[i]);
      try {
        return method.invoke(module, javaArgs);
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
        if (cause instanceof Error) throw (Error) cause;
        throw new RuntimeException(cause);
      } catch (IllegalAccessException e) {
        throw new RuntimeException(e);
      }
    }
    throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName);
  }

  @SuppressWarnings("unchecked")
  private static Object fromJS(Object value, Type type) {
    Class<?> c = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    if (value instanceof Number) {
      Number n = (Number) value;
      if (c == int.class || c == Integer.class) return n.intValue();
      if (c == long.class || c == Long.class) return n.longValue();
      if (c == float.class || c == Float.class) return n.floatValue();
      if (c == double.class || c == Double.class) return n.doubleValue();
    }
    if (value instanceof Map && c == ReadableMap.class) return Arguments.makeNativeMap((Map<String, Object>) value);
    if (value instanceof List && c == ReadableArray.class) return Arguments.makeNativeArray((List<?>) value);
    return value;
  }

  @SuppressWarnings("unchecked")
  public View createView(String viewManagerName) {
    ViewManager viewManager = mViewManagers.get(viewManagerName);
    if (viewManager == null) throw new IllegalArgumentException("No view manager " + viewManagerName);
    Activity activity = mCurrentActivity;
    View view = viewManager.createView(
        new ThemedReactContext((ReactApplicationContext) this, activity != null ? activity : this));
    mViews.put(view, viewManager);
    return view;
  }

  @SuppressWarnings("unchecked")
  public void dispatchViewManagerCommand(View view, String commandId, List<?> args) {
    mViews.get(view).receiveCommand(view, commandId, args == null ? null : Arguments.makeNativeArray(args));
  }
}
