/*
 * Calls methods by name through reflection. The throwing invokeInstanceMethod matches exact
 * parameter types with getMethod, while the NoThrow variants take the first method from findMethod
 * with the right name and argument count and fall back to defValue. Both lookups see only public
 * methods, inherited ones included.
 */
package cn.peldevo.tools.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("unchecked")
public class ReflectHelper {

	/**
	 * Throws what the lookup or the call throws; the call's own exception comes unwrapped.
	 */
	public static <T> T invokeInstanceMethod(Object receiver, String methodName, Object[] args, Class[] types) throws Throwable {
		Method method = receiver.getClass().getMethod(methodName, types);
		try {
			return (T) method.invoke(receiver, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/**
	 * defValue on any failure.
	 */
	public static <T> T invokeInstanceMethod(Object receiver, String methodName, Object[] args, Class[] types, Object defValue) {
		try {
			return invokeInstanceMethod(receiver, methodName, args, types);
		} catch (Throwable t) {
			return (T) defValue;
		}
	}

	/**
	 * The method is found by name and number of arguments; defValue on failure or a null result.
	 */
	public static <T> T invokeInstanceMethodNoThrow(Object receiver, String methodName, Object defValue, Object... args) {
		try {
			// With overloads of equal arity, whichever getMethods lists first is used; a wrong
			// argument type then throws IllegalArgumentException and defValue is returned. For
			// example, passing a List, "size" and -1 finds size() with zero arguments and returns
			// the list's length.
			Object result = findMethod(receiver.getClass(), methodName, args.length).invoke(receiver, args);
			return (T) (result == null ? defValue : result);
		} catch (Throwable t) {
			return (T) defValue;
		}
	}

	public static <T> T invokeStaticMethodNoThrow(Class<?> clazz, String methodName, Object defValue, Object... args) {
		try {
			// A null receiver works only if the found method is static; otherwise invoke throws
			// and defValue is returned.
			Object result = findMethod(clazz, methodName, args.length).invoke(null, args);
			return (T) (result == null ? defValue : result);
		} catch (Throwable t) {
			return (T) defValue;
		}
	}

	public static Class<?> importClassNoThrow(String className, Class<?> defValue) {
		try {
			return Class.forName(className);
		} catch (Throwable t) {
			return defValue;
		}
	}

	private static Method findMethod(Class<?> clazz, String methodName, int argCount) throws NoSuchMethodException {
		for (Method method : clazz.getMethods()) {
			if (method.getName().equals(methodName) && method.getParameterTypes().length == argCount) {
				return method;
			}
		}
		throw new NoSuchMethodException(methodName);
	}
}
