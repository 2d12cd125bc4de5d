/*
 * Chooses an object instantiator for a class by asking VmDetector which VM is running. HotSpot and
 * OpenJDK, Dalvik, BEA, GNU libgcj and PERC each get their own choice, and any other VM gets
 * DefaultInstantiator. A new instantiator is built on every call, and nothing is cached here.
 */
package app.log;

import com.amap.api.col._3l.r0_2;

import ad.splash.ReflectionInstantiator;
import app.factory.InstantiatorFactory;
import app.factory.VmDetector;
import app.instantiate.ConstructorInstantiator;
import app.instantiate.SerializationInstantiator;
import factory.Factory;
import fallback.DefaultInstantiator;
import gnu.GnuInstantiator;
import org.objenesis.instantiator.android.Android17Instantiator;
import unsafe.UnsafeInstantiator;

import java.io.Serializable;

/**
 * Picks the object instantiator for the running VM (moved out of app.log.AppUtils, with which it had been merged).
 */
public final class InstantiatorSelector implements InstantiatorFactory {

	@Override
	public Factory newInstantiatorOf(final Class type) {

		final boolean              hotSpot = VmDetector.isVm("Java HotSpot");
		boolean               openJDK = !hotSpot && VmDetector.isVm("OpenJDK");

		if(hotSpot || openJDK) {

			// When VmDetector.cache is set, Serializable classes get the serialization
			// instantiator and all others the constructor one; otherwise r0_2 is used.
			boolean               flag    = VmDetector.cache != null;;
			if(flag) {
				return Serializable.class.isAssignableFrom(type) ? new SerializationInstantiator(type) : new ConstructorInstantiator(type);
			}
			return new r0_2(type);
		}

		if(VmDetector.isVm("Dalvik")) {
			if(VmDetector.useDefault) {
				return new DefaultInstantiator(type);
			} else {

				int                apiLevel = VmDetector.apiLevel;
				// On Dalvik, API 10 and below uses reflection mode 1, API 11 to 17 uses
				// Android17Instantiator through a method reference, and API 18 and above uses
				// UnsafeInstantiator.
				if(apiLevel <= 10) {

					return new ReflectionInstantiator(type, 1);
				} else if(apiLevel <= 17) {
					return new Android17Instantiator(type)::newInstance;

				} else {
					return new UnsafeInstantiator(type);
				}
			}

		} else {
			if(VmDetector.isVm("BEA")) {


				return new r0_2(type);
			} else if(VmDetector.isVm("GNU libgcj")) {


				return new GnuInstantiator(type);
			} else if(VmDetector.isVm("PERC")) {


				return new ReflectionInstantiator(type, 2);
			} else {
				return new DefaultInstantiator(type);
			}
		}
	}
}
