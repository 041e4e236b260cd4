/*
 * Supplies Retrofit with Gson-based converters for request and response bodies. The factory holds
 * one Gson instance; for each endpoint type it looks up a Gson TypeAdapter and wraps it in a
 * response converter or a request converter. Responses are parsed straight from the body's
 * character stream, and a MalformedJsonException closes the body, opens the login screen in a new
 * task and yields null instead of throwing. The response converter also carries reflective helpers
 * that walk a parsed object's fields and lists and fire the FailFastCheck and DeserializeCallback
 * hooks. Requests are written as UTF-8 JSON into an in-memory buffer.
 */
package com.bellelia.zhonghua.zhdj.api;

import android.content.Intent;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;
import com.bellelia.zhonghua.zhdj.JiaYouApp;
import com.bellelia.zhonghua.zhdj.utils.GsonUtil;
import com.bellelia.zhonghua.zhdj.zh_view.ZH_LoginActivity;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;


@SuppressWarnings("UnstableApiUsage")
public final class MyGsonConverterFactory extends Converter.Factory {

    private static final String TAG = "MyGsonConverterFactory";
    /**
     * Create an instance using a {@link Gson} that honours the serialize/deserialize flags of
     * {@link Expose}. Encoding to JSON and decoding from JSON (when no charset is specified by a
     * header) will use UTF-8.
     */
    public static MyGsonConverterFactory create() {

        // Fields without @Expose are never skipped here, because a null annotation returns false.
        // Only a field marked @Expose(serialize = false) is left out of output, and only one
        // marked @Expose(deserialize = false) is left out of parsing. Unlike Gson's
        // excludeFieldsWithoutExposeAnnotation, unannotated fields stay in.
        return create(new GsonBuilder()
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    public boolean shouldSkipField(FieldAttributes f) {
                        Expose annotation = f.getAnnotation(Expose.class);
                        return annotation != null && annotation.serialize() == false;
                    }

                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .addDeserializationExclusionStrategy(new ExclusionStrategy() {
                    public boolean shouldSkipField(FieldAttributes f) {
                        Expose annotation = f.getAnnotation(Expose.class);
                        return annotation != null && annotation.deserialize() == false;
                    }

                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })

                .create());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static MyGsonConverterFactory create(Gson gson) {
        return new MyGsonConverterFactory(gson);
    }

    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        // Fails at construction, rather than on the first conversion, when no Gson is given.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // The Gson TypeToken is used only to look up the adapter. A Guava TypeToken of the same
        // type goes to the converter so its helpers can read both the raw class and the full
        // generic type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));

        // These branches only log the kind of type; the converter is built the same way for every
        // type.
        if (type instanceof ParameterizedType) {
            Log.d(TAG, "responseBodyConverter: ParameterizedType");
        }else if (type instanceof TypeVariable) {
            Log.d(TAG, "responseBodyConverter: TypeVariable");
        }
        return new MyResponseConverter<>( adapter,com.google.common.reflect.TypeToken.of(type));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The Gson instance is passed along so the JsonWriter it creates follows this Gson's
        // output settings.
        return new MyRequestConverter<>(gson, adapter);
    }


    private final static class MyResponseConverter<T> implements Converter<ResponseBody, T> {

        private static final String TAG = "MyResponseConverter";
        private final TypeAdapter<T> adapter;
        /**
         * Full declared target type of the endpoint, for example Body<List<FundIncomeItem>>; the
         * TypeVariable branch of doWithEachField resolves field types against it.
         */
        private com.google.common.reflect.TypeToken typeToken;

        public MyResponseConverter(TypeAdapter<T> adapter, com.google.common.reflect.TypeToken<?> typeToken) {
            this.adapter = adapter;
            this.typeToken = typeToken;
        }

        /**
         * Returns the raw class of the target type whatever object is passed, for example Body for
         * Body<FundAccountInfo>; the object is used only in the log lines.
         */
        public Class getGenericTypeOfClass(T object) {
            Log.d(TAG, "getGenericTypeOfClass() object.getClass() called with: " + object.getClass());
            Log.d(TAG, "getGenericTypeOfClass() typeToken.getRawType() called with: " + (typeToken.getRawType()));
            Log.d(TAG, "getGenericTypeOfClass() typeToken.getType() called with: " + (typeToken.getType().toString()));
            Log.d(TAG, "getGenericTypeOfClass() typeToken.getType().getClass() called with: " + (typeToken.getType().getClass().getName()));
            Log.d(TAG, "getGenericTypeOfClass() typeToken.getRawType().getClass() called with: " + (typeToken.getRawType().getClass().getName()));
            if (ParameterizedType.class.isAssignableFrom(typeToken.getType().getClass())) {
                Log.d(TAG, "getGenericTypeOfClass()  com.eagle.jiayou.jiayou.api.Body " + (typeToken.getType()));
            }
            return typeToken.getRawType();


        }

        void checkAnnotation(Class clazz) {
            clazz.getFields();
            Log.d(TAG, "checkAnnotation() called with: clazz = [" + (clazz.getName()) + "]");
        }


        /**
         * Walks an object graph and runs doWithAllField on objects it reaches. A List has the
         * hooks run on each element, which is then walked in turn. Any other object has its own
         * declared fields and those of its direct superclass handed to doWithEachField, so fields
         * declared two or more levels up are not visited.
         */
        void traverseAllFields(Object object) {

            Log.d(TAG, "traverseAllFields()!!! called with: object = [" + (object.getClass()) + "]");

            Preconditions.checkNotNull(object);

            if (List.class.isAssignableFrom(object.getClass())) {
                Log.d(TAG, "traverseAllFields: isList" + (object.getClass()));
                List myList = (List) object;
                for (Object item : myList) {
                    doWithAllField(item);
                    traverseAllFields(item);
                }
                return;
            }

            Field[] declaredFields = object.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                Log.d(TAG, "traverseAllFields: private field    " + field.getType() + " " + field.getName());
                doWithEachField(field, object);

            }


            // Only one superclass level is read, and only when that superclass is not Object.
            if (!(object.getClass().getSuperclass().equals(Object.class))) {
                Field[] fields2 = object.getClass().getSuperclass().getDeclaredFields();
                for (int i = 0, n = fields2.length; i < n; i++) {
                    Field field = fields2[i];
                    Log.d(TAG, "traverseAllFields: inherited  field    " + field.getType() + " " + field.getName());
                    doWithEachField(field,object);
                }
            }
        }

        /**
         * Decides per field how to continue. A parameterized List field has its element class
         * found and its value walked, unless the element class equals the class declaring the
         * field, so a List<Order> inside Order is not followed; other parameterized fields such as
         * maps are ignored. A field typed by a type variable is resolved against the converter's
         * target type. Any other field just has the hooks run on its value, without descending
         * further.
         */
        void doWithEachField(Field field, Object object){
            Type type = field.getGenericType();
            Log.d(TAG, "traverseAllFields: type " + type);
            if (type instanceof ParameterizedType) {
                Log.d(TAG, "traverseAllFields: ParameterizedType type " + type);
                if (List.class.isAssignableFrom(field.getType())) {
                    Type parameterizedListType = traverseParameterizedType(type);
                    Log.d(TAG, "traverseAllFields: parameterizedListType " + parameterizedListType);
                    // For a List field traverseParameterizedType returns the type unchanged, so
                    // its first argument is the element type; List<FundIncomeItem> gives
                    // FundIncomeItem.
                    Type argsType = ((ParameterizedType) parameterizedListType).getActualTypeArguments()[0];
                    Class actualClazz = (Class) traverseParameterizedType(argsType);
                    Log.d(TAG, "traverseAllFields:parameterizedClass  " + actualClazz);
                    if (!(actualClazz.equals(field.getDeclaringClass()))) {
                        field.setAccessible(true);
                        try {
                            if (field.get(object) != null)
                                traverseAllFields(field.get(object));
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }else if (type instanceof TypeVariable) {
                Log.d(TAG, "traverseAllFields: TypeVariable type " + type);
                // With target type Body<List<FundIncomeItem>> this resolves to
                // List<FundIncomeItem>, so the field's value is walked as a list. With
                // Body<FundAccountInfo> it resolves to FundAccountInfo, which is not
                // parameterized, so only the hooks run on the value.
                Type actualClazz = traverseParameterizedType(typeToken.getType());

                Log.d(TAG, "traverseAllFields: TypeVariable type actualClazz " +  actualClazz + "" + " ((TypeVariable) type).getGenericDeclaration() " + ((TypeVariable) type).getGenericDeclaration() + " ((TypeVariable) type).getName() " + ((TypeVariable) type).getName());
                if (actualClazz instanceof ParameterizedType) {
                    Log.d(TAG, "traverseAllFields: TypeVariable type actualClazz is ParameterizedType)");
                    if (List.class.isAssignableFrom((Class<?>) ((ParameterizedType) actualClazz).getRawType())) {
                        field.setAccessible(true);
                        try {
                            if (field.get(object) != null)
                                traverseAllFields(field.get(object));
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        // Returning here keeps the list itself from also being passed to
                        // doWithAllField below.
                        return;
                    }
                }
                field.setAccessible(true);
                try {
                    Log.d(TAG, "traverseAllFields: field " + field.getType() + " " + field.getName() + " " + field.get(object));
                    doWithAllField( field.get(object));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    Log.d(TAG, "traverseAllFields: IllegalAccessException");
                }


            } else {
                // Plain fields are not descended into; the hooks run on the value, and a null
                // value is ignored by doWithAllField.
                field.setAccessible(true);
                try {
                    Log.d(TAG, "traverseAllFields: field " + field.getType() + " " + field.getName() + " " + field.get(object));
                    doWithAllField(field.get(object));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    Log.d(TAG, "traverseAllFields: IllegalAccessException");
                }
            }

        }






        /**
         * Runs the fail-fast check before the end-of-deserialization callback on the same object,
         * so an object implementing both gets both in that order; null is skipped.
         */
        void doWithAllField(Object object) {

            if (object != null) {
                Log.d(TAG, "doWithAllField() called with: object = [" + (object.getClass()) + "]");
                //check failFast
                if (GsonUtil.FailFastCheck.class.isAssignableFrom(object.getClass())) {
                    GsonUtil.FailFastCheck fc = (GsonUtil.FailFastCheck) object;
                    fc.check();
                }

                //check onDeserializeEnd
                if (GsonUtil.DeserializeCallback.class.isAssignableFrom(object.getClass())) {
                    GsonUtil.DeserializeCallback dc = (GsonUtil.DeserializeCallback) object;
                    dc.onDeserializeEnd();
                }
            }

        }

        void checkDeserializeEnd(Class clazz) {

        }

        // Descends into the type arguments of non-List parameterized types; the last argument's result wins.
        Type traverseParameterizedType(Type parameterizedType) {
            // Example: Map<String, List<X>> loops over String and then List<X>; List<X> is
            // returned unchanged and, being last, becomes the result. A plain class such as String
            // is returned as is.
            if (parameterizedType instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) parameterizedType;
                if (List.class.isAssignableFrom((Class<?>) pt.getRawType())) {
                    return parameterizedType;
                }
                Type result = null;
                for (int i = 0; i < pt.getActualTypeArguments().length; i++) {
                    result = traverseParameterizedType(pt.getActualTypeArguments()[i]);
                }
                parameterizedType = result;
            }
            return parameterizedType;
        }


        void checkFailFast(Class clazz) {

        }


        @Override
        public T convert(ResponseBody responseBody) throws IOException {

            T object;

            try {
                // Only MalformedJsonException is caught below; other IOExceptions and Gson's
                // runtime parse errors propagate to Retrofit and reach the subscriber as errors.
                object = adapter.fromJson(responseBody.charStream());
                Log.d(TAG, "convert() called with: object class = [" + (object == null ? null : object.getClass()) + "]");
            } catch (MalformedJsonException e) {
                // A non-JSON response sends the user back to the login screen
                Intent intent = new Intent(JiaYouApp.getAppContext(), ZH_LoginActivity.class);
                // The application context is not an Activity, so NEW_TASK is needed to start an
                // activity from it; CLEAR_TOP drops any screens above an existing login screen in
                // that task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                JiaYouApp.getAppContext().startActivity(intent);
                // Null becomes the converted body, so the caller receives a null payload rather
                // than an error from this converter.
                return null;
            } finally {
                // Runs on both the success path and the login redirect, so the response body is
                // closed either way.
                responseBody.close();
            }

            return object;

        }


    }

    private static final class MyRequestConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        private static final Charset UTF_8 = Charset.forName("UTF-8");

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        MyRequestConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            // Encodes as UTF-8 to match the charset declared in MEDIA_TYPE.
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the writer's buffered characters into the okio Buffer; reading the
            // bytes before this would lose the tail of the JSON.
            jsonWriter.close();
            // The whole body is held in memory as one ByteString before it is sent.
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }

    }
}
