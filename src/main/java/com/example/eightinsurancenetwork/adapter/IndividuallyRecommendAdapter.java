package com.example.eightinsurancenetwork.adapter;

/** 个性推荐：ServiceFragment 只把它用作一个从未赋值的字段的类型，所以这里什么都没有。 */
public class IndividuallyRecommendAdapter {
}
