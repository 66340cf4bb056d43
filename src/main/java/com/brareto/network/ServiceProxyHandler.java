/*
 * Invocation handler behind proxies of EnhancedService interfaces. Each interface call is
 * forwarded by reflection to a method on the generated class that Retrofit implements. Methods
 * without Indices, FixedQueries, FixedPaths, FixedHeaders or MergeBody go to the matching
 * signature unchanged. Annotated methods go to a method with the $$enhance suffix, whose argument
 * list is rebuilt from the annotations and the remaining call arguments. Lookup failures and
 * argument mismatches come out as IllegalStateException.
 */
package com.brareto.network;

import android.text.TextUtils;
import android.util.Pair;

import com.brareto.network.optional.JsonRequestBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import httpannotation.BodyField;
import httpannotation.FixedHeaders;
import httpannotation.FixedPaths;
import httpannotation.FixedQueries;
import httpannotation.Indices;
import httpannotation.MergeBody;

/**
 * 服务接口代理类
 */
public final class ServiceProxyHandler implements InvocationHandler {
    /*service*/
    private final Object target;
    /**
     * The generated class, not the proxied interface; every method lookup runs against it.
     */
    private final Class<?> serviceClass;

    public ServiceProxyHandler(Object target, Class<?> serviceClass) {
        this.target = target;
        this.serviceClass = serviceClass;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Indices resourceField = method.getAnnotation(Indices.class);
        FixedQueries queryField = method.getAnnotation(FixedQueries.class);
        FixedPaths pathField = method.getAnnotation(FixedPaths.class);
        FixedHeaders headerField = method.getAnnotation(FixedHeaders.class);
        MergeBody fieldMap = method.getAnnotation(MergeBody.class);
        try {
            //如果有indicater 或 field 或 header， 则使用增强版
            if (resourceField != null ||
                    queryField != null ||
                    pathField != null ||
                    headerField != null ||
                    fieldMap != null) {
                return invokeEnhanced(method, headerField, fieldMap, resourceField, queryField, pathField, args);
            } else {
                return invokeOriginal(method, args);
            }
        } catch (NoSuchMethodException | IllegalArgumentException e) {
            e.printStackTrace();
            // NoSuchMethodException and IllegalArgumentException from either path are printed and
            // turned into one IllegalStateException.
            throw new IllegalStateException("Http库增强代理方法异常");
        }
    }

    /**
     * 尝试执行一个增强方法
     *
     * @param method  方法
     * @param header  请求头
     * @param field   字段合并
     * @param indices indices
     * @param queries 查询参数
     * @param path    路径参数
     * @param args    原始参数
     * @return 结果
     */
    private Object invokeEnhanced(Method method, FixedHeaders header, MergeBody field, Indices indices, FixedQueries queries, FixedPaths path, Object[] args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // For a method getUser, the target is getUser$$enhance on the generated class.
        String enhancedMethodName = method.getName() + "$$enhance";
        //提取新方法需要用到的内容
        String[] headerArr = header != null ? header.value() : new String[]{};
        //首先组建参数列表和参数值列表，默认使用之前的原始列表
        List<Class<?>> paramTypes = new ArrayList<>(Arrays.asList(method.getParameterTypes()));
        // Reflection passes null args for a method without parameters, so an empty list is used
        // instead.
        List<Object> argValues = args != null ? new ArrayList<>(Arrays.asList(args)) : new ArrayList<>();
        //检测是否存在Field，是否需要对当前的method进行精简
        List<Pair<Integer, BodyField>> fieldPairs = new ArrayList<>();//用于提取原始参数和索引
        // Records the index of each BodyField parameter, taking the first match per parameter, so
        // the recorded indices are in ascending order.
        for (int i = 0; i < method.getParameterAnnotations().length; i++) {
            for (Annotation annotation : method.getParameterAnnotations()[i]) {
                if (annotation.annotationType() == BodyField.class) {
                    fieldPairs.add(Pair.create(i, (BodyField) annotation));
                    break;
                }
            }
        }
        //填充的新方法参数数量 = 原始参数 - field字段个数 + field字段被存储为map + 是否存在indices + header共有的数量
        int newParamsCount = paramTypes.size() - fieldPairs.size() + (field != null ? 1 : 0) + headerArr.length / 2 + (indices != null ? 2 : 0) + (queries != null ? queries.value().length / 2 : 0) + (path != null ? path.value().length / 2 : 0);
        //创建对应数量的空数组，把所以所涉及的参数都填充进去，包括类型和参数值
        Class<?>[] paramsTypesIn = new Class[newParamsCount];
        // New argument layout: merged body first, then header values, then the remaining original
        // parameters, then the indices name and value, the query values and the path values.
        // Example: MergeBody, one BodyField among two parameters, one header pair and Indices give
        // 2 - 1 + 1 + 1 + 2 = 5 slots.
        Object[] paramsValueIn = new Object[newParamsCount];
        //开始分发并分别存储，如过存在field字段，优先存储field中的map信息,因为field并不是原始参数数组中一一对应的
        int fieldCount = 0;//合并字段的参数个数
        // startIndex walks the type array and targetStartIndex the value array. They advance
        // together up to the fixed String slots, whose values are written only after the method
        // lookup.
        int startIndex = 0;
        int targetStartIndex = 0;
        if (field != null) {
            Map<String, Object> fieldPar = new HashMap<>();
            //这里需要对泛型的问题进行区分化
            //包含field字段的添加到集合中，并处理
            for (Pair<Integer, BodyField> fieldIn : fieldPairs) {
                //field参数
                String fieldName = fieldIn.second.value();//字段名
                Object fieldValueArg = args[fieldIn.first];//字段值
                //使用Json的方式，存入合并字段map中
                if (TextUtils.isEmpty(fieldName)) {//独立存在实体类的模式
                    // With an empty BodyField name, the argument is flattened. HashMap entries are
                    // copied with toString keys, and any other object contributes its public
                    // fields by name, read reflectively.
                    if (fieldValueArg instanceof HashMap) {
                        for (Map.Entry<?, ?> entry : ((HashMap<?, ?>) fieldValueArg).entrySet()) {
                            fieldPar.put(entry.getKey().toString(), entry.getValue());
                        }
                    } else {
                        for (Field publicField : fieldValueArg.getClass().getFields()) {
                            fieldPar.put(publicField.getName(), publicField.get(fieldValueArg));
                        }
                    }
                } else {//直接存在map
                    // A named BodyField stores the whole argument under that key, so
                    // @BodyField("page") with 2 gives page=2.
                    fieldPar.put(fieldName, fieldValueArg);
                }
                fieldCount++;
            }
            //删除参数和值：按 BodyField 的索引从后往前删除，前面的索引不受影响
            for (int i = fieldPairs.size() - 1; i >= 0; i--) {
                // The int cast selects List.remove(int index) rather than remove(Object). Going
                // from the last recorded index backwards keeps the earlier indices valid, for
                // example removing 3 and then 1 from five entries.
                paramTypes.remove((int) fieldPairs.get(i).first);
                argValues.remove((int) fieldPairs.get(i).first);
            }
            //放在第一位，用body模式进行使用
            paramsTypesIn[0] = RequestBody.class;
            // The merged map goes first as a JSON request body. The HashMap retry below may swap
            // it for the raw map.
            paramsValueIn[0] = new JsonRequestBody(fieldPar);
            startIndex++;
            targetStartIndex++;
        }
        //存储header参数，值固定，不涉及paramsArray
        for (int i = 0; i < headerArr.length / 2; i++) {
            paramsTypesIn[startIndex++] = String.class;
            // FixedHeaders holds name, value pairs, and only the value at each odd position is
            // passed. So {"Accept","json"} yields "json", and a trailing unpaired entry is
            // ignored.
            paramsValueIn[targetStartIndex++] = headerArr[i * 2 + 1];
        }
        //使用剩下的参数进行填充，先处理剩下的参数列表（field参数已从列表中删除）
        int remainParamsCount = paramTypes.size();
        // Places the types of the parameters left after BodyField removal right after the header
        // slots.
        System.arraycopy(paramTypes.toArray(), 0, paramsTypesIn, startIndex, remainParamsCount);
        startIndex += remainParamsCount;
        //剩余位置为固定参数，类型为String
        for (int i = startIndex; i < newParamsCount; i++) {
            // Every slot after the original parameters is typed String, for the indices, query and
            // path values.
            paramsTypesIn[i] = String.class;
        }
        //参数值列表
        if (args != null) {
            //剩余参数个数确认（field参数值已从列表中删除）
            int argsCount = argValues.size();
            // Values land at the same offsets as their types because both cursors advanced
            // identically up to here.
            System.arraycopy(argValues.toArray(), 0, paramsValueIn, targetStartIndex, argsCount);
            targetStartIndex += argsCount;
        }
        //resource请求
        Method targetMethod = null;
        try {
            // getMethod needs the exact parameter types in order, so the generated method must
            // declare this same layout.
            targetMethod = serviceClass.getMethod(enhancedMethodName, paramsTypesIn);
        } catch (NoSuchMethodException e) {
            //找不到方法时，若首位为请求体则改用HashMap重试，否则抛出异常
            if (paramsTypesIn[0] == RequestBody.class) {
                //尝试使用hash的参数
                paramsTypesIn[0] = HashMap.class;
                // Retries with HashMap in slot 0 and passes the map held by the JsonRequestBody.
                // If this lookup also fails, the NoSuchMethodException reaches invoke.
                targetMethod = serviceClass.getMethod(enhancedMethodName, paramsTypesIn);
                paramsValueIn[0] = ((JsonRequestBody) paramsValueIn[0]).getData();
            } else {
                throw e;
            }
        }
        if (indices != null) {
            // Indices always fills two values, name then value, matching the two String slots
            // counted for it.
            paramsValueIn[targetStartIndex++] = indices.name();
            paramsValueIn[targetStartIndex++] = indices.value();
        }
        if (queries != null) {//对参数名和参数值进行细分
            String[] values = queries.value();
            for (int i = 0; i < values.length / 2; i++) {
                // As with headers, only the values at odd positions are passed; the names are
                // skipped. Paths below follow the same rule.
                paramsValueIn[targetStartIndex++] = values[i * 2 + 1];
            }
        }
        if (path != null) {
            String[] values = path.value();
            for (int i = 0; i < values.length / 2; i++) {
                paramsValueIn[targetStartIndex++] = values[i * 2 + 1];
            }
        }
        //使用新的参数类型和参数值调用增强方法
        return targetMethod.invoke(target, paramsValueIn);
    }

    /**
     * 调用原始方法
     *
     * @param method 原始方法
     * @param args   原始参数值
     * @return 结果
     */
    private Object invokeOriginal(Method method, Object[] args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        String originalMethodName = method.getName();
        Class<?>[] originalMethodPar = method.getParameterTypes();
        // Looks up the identical name and parameter types on the generated class and calls it on
        // the Retrofit-built target with the arguments unchanged.
        Method targetMethod = serviceClass.getMethod(originalMethodName, originalMethodPar);
        return targetMethod.invoke(target, args);
    }
}
