// Stand-in for Firebase Firestore (not served here): maps objects to document maps and back by their public fields and bean accessors.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A property is a public field, or a public getter/setter whose bean name is not a public field's
 * name; its document name is its @PropertyName or else its Java name; @Exclude skips it.
 */
final class PojoMapper {
    private static final Map<Class<?>, List<Property>> properties = new HashMap<>();

    private static final class Property {
        String name;
        Field field;
        Method getter, setter;
    }

    private PojoMapper() {
    }

    private static synchronized List<Property> properties(Class<?> type) {
        List<Property> result = properties.get(type);
        if (result != null) return result;
        Map<String, Property> byName = new LinkedHashMap<>();
        Set<String> fieldNames = new HashSet<>();
        for (Field f : type.getFields()) {
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
            fieldNames.add(f.getName());
            if (!f.isAnnotationPresent(Exclude.class)) property(byName, f, f.getName()).field = f;
        }
        for (Method m : type.getMethods()) {
            String n = m.getName();
            int params = m.getParameterTypes().length;
            if (Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class || m.isAnnotationPresent(Exclude.class)) continue;
            boolean getter = params == 0 && m.getReturnType() != void.class
                    && (n.startsWith("get") && n.length() > 3 || n.startsWith("is") && n.length() > 2 && m.getReturnType() == boolean.class);
            if (!getter && !(params == 1 && n.startsWith("set") && n.length() > 3)) continue;
            String bean = n.substring(n.startsWith("is") ? 2 : 3);
            bean = Character.toLowerCase(bean.charAt(0)) + bean.substring(1);
            // A public field hides any getter or setter with the same bean name, so only the field
            // is read and written; Firebase's mapper uses the getter and setter when both exist.
            if (fieldNames.contains(bean)) continue;
            Property p = property(byName, m, bean);
            if (getter) p.getter = m;
            else p.setter = m;
        }
        result = new ArrayList<>(byName.values());
        properties.put(type, result);
        return result;
    }

    private static Property property(Map<String, Property> byName, AccessibleObject member, String javaName) {
        PropertyName annotation = member.getAnnotation(PropertyName.class);
        String name = annotation != null ? annotation.value() : javaName;
        // Two members with the same document name are merged into one Property here; Firebase's
        // mapper throws on such a conflict.
        Property p = byName.get(name);
        if (p == null) {
            p = new Property();
            p.name = name;
            byName.put(name, p);
        }
        return p;
    }

    static HashMap<String, Object> toMap(Object pojo) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            for (Property p : properties(pojo.getClass())) {
                if (p.field != null) map.put(p.name, StubStore.toPlain(p.field.get(pojo)));
                else if (p.getter != null) map.put(p.name, StubStore.toPlain(p.getter.invoke(pojo)));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize " + pojo.getClass().getName(), e);
        }
        return map;
    }

    /** A stored value as the given Java type (maps as HashMap, lists as ArrayList, POJOs from maps). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object value, Type type) {
        if (value == null) return null;
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        Class<?> c = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : Object.class;
        if (c.isPrimitive()) c = Array.get(Array.newInstance(c, 1), 0).getClass();
        if (c == Object.class) return StubStore.copy(value);
        if (Map.class.isAssignableFrom(c) && value instanceof Map) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put((String) e.getKey(), convert(e.getValue(), args != null ? args[1] : Object.class));
            return map;
        }
        if (Collection.class.isAssignableFrom(c) && value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(convert(item, args != null ? args[0] : Object.class));
            return list;
        }
        if (c.isInstance(value)) return value;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (c == Long.class) return n.longValue();
            // Narrows silently, so 5000000000L gives 705032704; Firebase's mapper throws when the
            // value is outside the 32-bit range.
            if (c == Integer.class) return n.intValue();
            if (c == Double.class) return n.doubleValue();
            if (c == Float.class) return n.floatValue();
        }
        if (c == java.util.Date.class && value instanceof Timestamp) return ((Timestamp) value).toDate();
        if (c.isEnum() && value instanceof String) return Enum.valueOf((Class<Enum>) c, (String) value);
        if (value instanceof Map && !c.isInterface()) return toObject((Map<String, Object>) value, c);
        throw new RuntimeException("Could not convert " + value.getClass().getSimpleName() + " to " + c.getName());
    }

    private static Object toObject(Map<String, Object> map, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object pojo = constructor.newInstance();
            // Map keys with no matching property are ignored without notice; Firebase's mapper
            // logs a warning for each, or throws under @ThrowOnExtraProperties.
            for (Property p : properties(type)) {
                if (!map.containsKey(p.name)) continue;
                if (p.field != null && !Modifier.isFinal(p.field.getModifiers())) {
                    Object v = convert(map.get(p.name), p.field.getGenericType());
                    if (v != null || !p.field.getType().isPrimitive()) p.field.set(pojo, v);
                } else if (p.field == null && p.setter != null) {
                    Object v = convert(map.get(p.name), p.setter.getGenericParameterTypes()[0]);
                    if (v != null || !p.setter.getParameterTypes()[0].isPrimitive()) p.setter.invoke(pojo, v);
                }
            }
            return pojo;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize " + type.getName(), e);
        }
    }
}
